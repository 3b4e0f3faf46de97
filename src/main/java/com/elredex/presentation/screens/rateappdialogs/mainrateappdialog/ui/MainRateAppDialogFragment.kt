/*
 * Shows a bottom sheet asking the user to rate the app and relays every tap and cancel to the view
 * model as an action. The screen reacts only to what comes back: renderState fills the labels, and
 * renderNews runs the caller's callback, shows an info message or closes the sheet. The message
 * and callback come from newInstance and are read in onViewCreated and renderNews, so the fragment
 * must be built through newInstance.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentMainRateAppDialogBinding
import listeners.OnSingleClickListener
import app.domain.grace.AppUtils
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogAction
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogNews
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogState
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainRateAppDialogFragment : BaseBottomSheetDialogFragment<MainRateAppDialogViewModel, FragmentMainRateAppDialogBinding, MainRateAppDialogState, MainRateAppDialogNews>(FragmentMainRateAppDialogBinding::inflate) {

    /**
     * Set only by newInstance; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var infoMessage: String
    override val viewModel: MainRateAppDialogViewModel by viewModel()

    private lateinit var rateNowButtonClicked: (() -> Unit)

    companion object {
        // Assigns both values straight onto the new instance rather than through fragment
        // arguments.
        fun newInstance(infoMessage: String,rateNowButtonClicked: () -> Unit): MainRateAppDialogFragment {
            val fragment = MainRateAppDialogFragment()
            fragment.rateNowButtonClicked = rateNowButtonClicked
            fragment.infoMessage = infoMessage
            return fragment
        }

    }

    private fun setupUi() {
        binding?.let {
            with(it) {

                // The button does not act by itself; the view model decides and answers with news
                // handled in renderNews.
                tvRateNow.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(MainRateAppDialogAction.OnRateNowClicked)
                    }
                })

                tvLater.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(MainRateAppDialogAction.OnLaterClicked)
                    }
                })

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog exists, so the rounded bottom sheet theme applies
        // when it is built.
        setStyle( DialogFragment.STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast skips expanding if the dialog is not a BottomSheetDialog; otherwise the
        // sheet opens fully instead of at its peek height.
        val bottomSheetDialog = this.dialog as? BottomSheetDialog
        val sheetBehavior: BottomSheetBehavior<FrameLayout>? = bottomSheetDialog?.behavior
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Binding comes before the first action, so news sent in reply to OnScreenOpened has a
        // collector.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(MainRateAppDialogAction.OnScreenOpened(infoMessage))
        // Back press or an outside tap cancels the dialog; the view model decides what follows.
        dialog?.setOnCancelListener {
            viewModel.obtainAction(MainRateAppDialogAction.OnDialogCancelled) }
        setupUi()
    }

    override fun renderNews(news: MainRateAppDialogNews) {

        when (news) {

            is MainRateAppDialogNews.OpenRateAppDialog -> {
                // The callback runs before dismiss, while the fragment is still attached.
                rateNowButtonClicked.invoke()
                dismiss()
            }
            is MainRateAppDialogNews.ShowInfo -> {
                AppUtils.showInfo(news.icon, this, news.infoMessage)
            }

            is MainRateAppDialogNews.CloseMainRateDialog -> {
                dismiss()
            }
        }
    }

    /**
     * Copies the four texts from state into the views; it does nothing while the binding is null.
     */
    override fun renderState(state: MainRateAppDialogState) {
        binding?.let {
            with(it) {
                tvRateTitleLabel.text = state.rateTitleLabel
                tvRateDescriptionLabel.text = state.rateDescriptionLabel
                tvRateNow.text = state.rateNowButton
                tvLater.text = state.laterButton
            }
        }
    }
}
