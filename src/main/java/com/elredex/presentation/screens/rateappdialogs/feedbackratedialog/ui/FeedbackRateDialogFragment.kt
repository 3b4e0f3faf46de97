/*
 * Shows a bottom-sheet dialog that collects feedback text for a given rating and turns user events
 * into view-model actions. The rating is kept from creation and sent with OnScreenOpened once the
 * view exists. Share, close and cancel each map to their own action. State updates fill the four
 * label texts, and CloseFeedbackDialog news dismisses the dialog.
 */
package com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogAction
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogNews
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogState
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.OnSingleClickListener
import app.binding.FragmentFeedbackRateDialogBinding

class FeedbackRateDialogFragment :
    BaseBottomSheetDialogFragment<FeedbackRateDialogViewModel, FragmentFeedbackRateDialogBinding, FeedbackRateDialogState, FeedbackRateDialogNews>(
        FragmentFeedbackRateDialogBinding::inflate
    ) {

    /**
     * Lives in a plain field set by newInstance, not in the arguments bundle, so it stays 0 if the
     * fragment is created any other way.
     */
    private var rating: Int = 0

    companion object {
        fun newInstance(rating: Int): FeedbackRateDialogFragment {
            return FeedbackRateDialogFragment().apply {
                this.rating = rating
            }
        }
    }


    override val viewModel: FeedbackRateDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, because DialogFragment reads its style
        // when it creates the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(FeedbackRateDialogAction.OnScreenOpened(rating))
        // Covers back presses and taps outside the sheet, which are reported apart from the close
        // button.
        dialog?.setOnCancelListener {
            viewModel.obtainAction(FeedbackRateDialogAction.OnDialogCancelled)
        }
        setupUi()
    }

    private fun setupUi() = with(dialog?.window) {
        // Asks for the keyboard to be shown, together with focusing the field, so typing can start
        // at once.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding?.let { binding ->
            binding.etFeedback.requestFocus()
            binding.tvShareFeedback.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The text is read when the click happens, so the action carries whatever is
                    // typed then, including an empty string.
                    viewModel.obtainAction(FeedbackRateDialogAction.SharedFeedbackClicked(binding.etFeedback.text.toString()))
                }
            })
            binding.tvClose.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(FeedbackRateDialogAction.OnCloseButtonClicked)
                }
            })
        }
    }

    override fun renderNews(news: FeedbackRateDialogNews) {
        // Only CloseFeedbackDialog has an effect; any other news is ignored.
        when (news) {
            is FeedbackRateDialogNews.CloseFeedbackDialog -> {
                dismiss()
            }

            else -> {}
        }
    }

    override fun renderState(state: FeedbackRateDialogState) {
        // binding is nullable, so a state that arrives while no view exists changes nothing.
        binding?.apply {
            tvRateTitleLabel.text = state.rateTitleLabel
            etFeedback.hint = state.feedbackHintLabel
            tvShareFeedback.text = state.shareFeedbackButtonLabel
            tvClose.text = state.closeButtonLabel
        }
    }
}
