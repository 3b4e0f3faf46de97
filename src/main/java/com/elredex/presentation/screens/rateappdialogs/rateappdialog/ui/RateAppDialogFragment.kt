/*
 * Shows the rate dialog as a bottom sheet that opens fully expanded. Each user event (send, close,
 * cancel) is turned into an action and passed to the view model. The fragment renders state by
 * copying the three labels into its text views. It also reacts to news: it hands the rating to the
 * caller's callback, starts the Play in-app review flow, tints the rating bar, or dismisses.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogAction
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogNews
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogState
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.OnSingleClickListener
import app.binding.FragmentRateAppDialogBinding

class RateAppDialogFragment :
    BaseBottomSheetDialogFragment<RateAppDialogViewModel, FragmentRateAppDialogBinding, RateAppDialogState, RateAppDialogNews>(
        bindingInflater = FragmentRateAppDialogBinding::inflate
    ) {

    /**
     * The view model is resolved through Koin and is scoped to this fragment.
     */
    override val viewModel: RateAppDialogViewModel by viewModel()

    /**
     * Assigned only in newInstance, so it is unset when the dialog is recreated by the system.
     */
    private lateinit var sendButtonClicked: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so the rounded bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // The fragment binds first and only then sends OnScreenOpened, so it is already attached
        // to this view lifecycle when that action is handled.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(RateAppDialogAction.OnScreenOpened)
        // Back presses and outside taps cancel the dialog, and that cancel is reported as its own
        // action. The close button takes the OnCloseButtonClicked path instead.
        dialog?.setOnCancelListener(::handleDialogCancel)
        setupUi()
    }

    private fun setupUi() {
        binding?.let { binding ->
            binding.ratingBar.run {
                // Any rating change resets the bar background to grey_400, which undoes the
                // warning tint that RatingNotChoose applies.
                setOnRatingBarChangeListener { _, _, _ ->
                    progressBackgroundTintList = ContextCompat.getColorStateList(context, R.color.grey_400)
                }
            }
            binding.tvSend.run {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // The float value from the rating bar is sent as it is. The news that
                        // comes back carries the rating as an Int.
                        viewModel.obtainAction(RateAppDialogAction.OnSendClicked(binding.ratingBar.rating))
                    }
                })
            }
            binding.tvClose.run {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(RateAppDialogAction.OnCloseButtonClicked)
                    }
                })
            }
        }
    }

    override fun renderNews(news: RateAppDialogNews) {
        when (news) {
            is RateAppDialogNews.OpenFeedbackRateDialog -> {
                // The callback is missing after the system recreates the dialog. In that case the
                // call is skipped, but the dialog is still dismissed.
                if (::sendButtonClicked.isInitialized) sendButtonClicked.invoke(news.rating)
                dismiss()
            }
            is RateAppDialogNews.CloseRateAppDialog -> dismiss()
            is RateAppDialogNews.OpenInAppReviewDialog -> {
                val activity = requireActivity()
                // runCatching swallows any exception thrown while the review manager is created or
                // the request is made. The review is launched only when the request task succeeds,
                // and a failure is dropped silently.
                runCatching {
                    val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
                    val request = reviewManager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            reviewManager.launchReviewFlow(activity, task.result)
                        }
                    }
                }
                // The dialog is dismissed right away, without waiting for the async request. The
                // review launch uses the activity captured above, not this fragment.
                dismiss()
            }
            is RateAppDialogNews.RatingNotChoose -> {
                // The binding is null once the view is gone, so the warning tint is then skipped.
                binding?.let { binding ->
                    binding.ratingBar.progressBackgroundTintList =
                        ContextCompat.getColorStateList(binding.ratingBar.context, news.ratingColorId)
                }
            }
        }
    }

    override fun renderState(state: RateAppDialogState) {
        // Labels are applied only while a view binding exists.
        binding?.let { binding ->
            binding.tvRateTitleLabel.text = state.rateTitleLabel
            binding.tvSend.text = state.sendButtonLabel
            binding.tvClose.text = state.closeButtonLabel
        }
    }

    private fun handleDialogCancel(dialogInterface: DialogInterface?) {
        // This forwards the cancel as an action and leaves it to the store to decide what it
        // means.
        viewModel.obtainAction(RateAppDialogAction.OnDialogCancelled)
    }

    companion object {
        /**
         * The send callback is set here only, so instances created any other way carry no
         * callback.
         */
        fun newInstance(sendButtonClicked: (Int) -> Unit) = RateAppDialogFragment().apply {
            this.sendButtonClicked = sendButtonClicked
        }
    }
}
