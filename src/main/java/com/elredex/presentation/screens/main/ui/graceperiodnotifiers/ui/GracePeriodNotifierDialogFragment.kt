/*
 * Shows the grace-period notice as a bottom sheet that opens fully expanded and draws whatever
 * state its view model emits. When the view is created, it binds the view model to the view
 * lifecycle, sends OnScreenOpened, then attaches click handlers. Verify goes to the store as an
 * action, while Later just dismisses the sheet without telling the view model. News from the store
 * either navigates elsewhere or closes the sheet.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentGracePeriodNotifierDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction.OnScreenOpened
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction.OnVerifyClicked
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogNews
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogNews.CloseNotifierGracePeriodDialog
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogNews.OpenScreen
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogState
import com.stopwatch.ex.rev.R
import listeners.OnSingleClickListener
import extensions.navigate
import org.koin.androidx.viewmodel.ext.android.viewModel

class GracePeriodNotifierDialogFragment :
    BaseBottomSheetDialogFragment<GracePeriodNotifierDialogViewModel, FragmentGracePeriodNotifierDialogBinding, GracePeriodNotifierDialogState, GracePeriodNotifierDialogNews>(
        { inflater ->
            FragmentGracePeriodNotifierDialogBinding.inflate(inflater)
        }) {

    companion object {
        fun newInstance() = GracePeriodNotifierDialogFragment()
    }

    // Resolved lazily through Koin on first access, which here happens in onViewCreated.
    override val viewModel by viewModel<GracePeriodNotifierDialogViewModel>()
    override fun renderState(state: GracePeriodNotifierDialogState) {
        renderUi(state)
    }

    override fun renderNews(news: GracePeriodNotifierDialogNews) {
        // An OpenScreen whose navDirections is null is ignored, so the sheet neither navigates nor
        // closes.
        when (news) {
            is OpenScreen -> news.navDirections?.let { navigate(it) }
            is CloseNotifierGracePeriodDialog -> {
                dismiss()
            }
        }
    }

    private fun renderUi(state: GracePeriodNotifierDialogState) {
        binding?.run {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvDaysLeftLabel.text = state.daysLeftLabel
            tvDaysLeftLabel.isVisible = state.daysLeftLabelEnabled

            tvDays.text = state.days
            tvDays.isVisible = state.daysEnabled
            // daysColorId is a colour resource id, not a colour value, so it is resolved against
            // the text view's own context, which follows the dialog's theme.
            tvDays.setTextColor(ContextCompat.getColor(tvDays.context, state.daysColorId))

            tvVerify.text = state.verifyButtonLabel
            tvLater.text = state.laterButtonLabel
        }
    }

    private fun setupUi() {
        binding?.run {
            tvVerify.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OnVerifyClicked)
                }
            })

            tvLater.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Later closes the sheet directly; no action reaches the store, so the
                    // middleware never sees this choice.
                    dismiss()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the rounded-background theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        viewModel.bind(viewLifecycleOwner, this)
        // Sent only after bind, so the view model is already tied to this view lifecycle when the
        // store handles the action.
        viewModel.obtainAction(OnScreenOpened)

        setupUi()
    }

}
