/*
 * A no-argument function object that shows RateAppDialogFragment over the held fragment, passing a
 * FeedbackRateDialogLauncher for the same fragment as its sendButtonClicked callback.
 */
package app.domain.grace

import androidx.fragment.app.Fragment

import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogFragment

import extensions.showDialog

class RateAppDialogLauncher(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        RateAppDialogFragment.newInstance(sendButtonClicked = FeedbackRateDialogLauncher(fragment))
            .showDialog(fragment)
    }
}
