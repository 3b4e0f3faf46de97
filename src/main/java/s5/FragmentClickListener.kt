/*
 * Routes one View click to a handler on a specific fragment class, chosen by an integer selector
 * and made by casting the held fragment to the class that selector expects. Selectors 0 to 5 map
 * to fixed handlers; any other value, including negatives, falls through to the position-opening
 * dialog's take-profit handler. A fragment whose type does not match its selector makes the cast
 * throw ClassCastException.
 */
package s5

import android.view.View
import androidx.fragment.app.Fragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinFragment
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogFragment
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.CustomizeNotificationSettingsFragment
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment

class FragmentClickListener(val fragment: Fragment, val selector: Int) : View.OnClickListener {
    // The selector picks which fragment's click handler receives the click
    override fun onClick(v: View?) {
        when (selector) {
            // Only selector 0 calls an instance method and drops the clicked view; the other
            // branches pass the fragment and view to a handler reached through the class.
            0 -> (fragment as PermissionsDialogFragment).onViewClicked()
            1 -> PendingOrderDialogFragment.onDecreaseStopLossClick(fragment as PendingOrderDialogFragment, v)
            2 -> CreateRepeatPinFragment.onRemoveButtonClick(fragment as CreateRepeatPinFragment, v)
            3 -> NewsFilterDialogFragment.onApplyClicked(fragment as NewsFilterDialogFragment, v)
            4 -> CustomizeNotificationSettingsFragment.onBackClicked(fragment as CustomizeNotificationSettingsFragment, v)
            5 -> ProfileSettingsFragment.onAppVersionClicked(fragment as ProfileSettingsFragment, v)
            else -> PositionOpeningDialogFragment.onIncreaseTakeProfitClicked(fragment as PositionOpeningDialogFragment, v)
        }
    }

}
