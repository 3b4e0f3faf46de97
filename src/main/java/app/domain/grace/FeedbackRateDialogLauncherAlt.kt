/*
 * Behaves the same as FeedbackRateDialogLauncher: invoking it with an Int shows a new
 * FeedbackRateDialogFragment over the held fragment.
 */
package app.domain.grace

import androidx.fragment.app.Fragment

import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogFragment

import extensions.showDialog

class FeedbackRateDialogLauncherAlt(private val fragment: Fragment) : (Int) -> Unit {
    override fun invoke(x: Int) {
        FeedbackRateDialogFragment.newInstance(x).showDialog(fragment)
    }
}
