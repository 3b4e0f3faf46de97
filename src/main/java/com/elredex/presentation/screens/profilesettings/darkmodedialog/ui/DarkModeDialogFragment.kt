/*
 * Shows a bottom-sheet dialog offering dark, light and follow-device theme options. Taps on the
 * rows become actions sent to the view model. State coming back fills the three row titles and
 * check marks. News coming back switches the app-wide night mode through AppCompatDelegate and
 * then closes the dialog.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isInvisible
import com.elredex.databinding.FragmentDarkModeDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogAction
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogNews
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogState
import com.stopwatch.ex.rev.R
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class DarkModeDialogFragment :
    BaseBottomSheetDialogFragment<DarkModeDialogViewModel, FragmentDarkModeDialogBinding, DarkModeDialogState, DarkModeDialogNews>(
        { inflater ->
            FragmentDarkModeDialogBinding.inflate(inflater)
        }
    ) {
    // Resolved lazily through Koin's viewModel() delegate, so the instance is scoped to this
    // fragment and created on first access.
    override val viewModel: DarkModeDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the rounded-background style to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding happens before the OnScreenOpened action so the fragment is attached to the view
        // model's output before the first action is sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(DarkModeDialogAction.OnScreenOpened)
        setupUi()
    }

    private fun setupUi() {
        binding?.run {
            tvDarkMode.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(DarkModeDialogAction.OnDarkModeClicked)
                }
            })

            tvLightMode.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(DarkModeDialogAction.OnLightModeClicked)
                }
            })

            tvDeviceMode.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(DarkModeDialogAction.OnDeviceModeClicked)
                }
            })
        }
    }

    override fun renderNews(news: DarkModeDialogNews) {
        when (news) {
            is DarkModeDialogNews.SetDarkModeAndCloseDialog -> {
                // setDefaultNightMode applies to the whole app and can recreate running
                // activities; only these three news types change the mode, and any other type
                // falls to the empty else branch.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                dismiss()
            }

            is DarkModeDialogNews.SetLightModeAndCloseDialog -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                dismiss()
            }

            is DarkModeDialogNews.SetDeviceModeAndCloseDialog -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                dismiss()
            }

            else -> {}
        }
    }

    override fun renderState(state: DarkModeDialogState) {
        renderUi(state)
    }

    private fun renderUi(state: DarkModeDialogState) {
        // binding is nullable; when there is no view, the state is dropped rather than rendered.
        binding?.run {
            tvDarkMode.text = state.darkModeTitle
            // isInvisible hides the check mark but keeps its space, so the rows keep the same
            // layout whichever option is checked.
            ivDarkModeCheck.isInvisible = !state.isDarkModeChecked

            tvLightMode.text = state.lightModeTitle
            ivLightModeCheck.isInvisible = !state.isLightModeChecked

            tvDeviceMode.text = state.deviceModeTitle
            ivDeviceModeCheck.isInvisible = !state.isDeviceModeChecked
        }
    }

    companion object {
        fun newInstance(): DarkModeDialogFragment = DarkModeDialogFragment()
    }
}
