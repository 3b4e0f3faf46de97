/*
 * A function object that takes an Int, builds a FeedbackRateDialogFragment from it and shows it
 * over the held fragment; RateAppDialogLauncher uses it as the send-button callback.
 */
package app.domain.grace

import androidx.fragment.app.Fragment

import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogFragment

import extensions.showDialog

class FeedbackRateDialogLauncher(private val fragment: Fragment) : (Int) -> Unit {
    override fun invoke(x: Int) {
        FeedbackRateDialogFragment.newInstance(x).showDialog(fragment)
    }
}
