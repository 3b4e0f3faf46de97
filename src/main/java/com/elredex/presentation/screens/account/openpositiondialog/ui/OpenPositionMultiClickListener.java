/*
 * Forwards a view click, with the fragment captured at construction, to one of five static
 * handlers picked by the selector. The fragment is cast only when a click arrives, so a wrong
 * selector and fragment pair fails at that moment and not when the listener is built.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment;
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.NotificationSettingsFragment;
import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageFragment;
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment;

/**
 * View click listener that forwards the click to a handler of the given
 * fragment; the selector decides which fragment type and handler are used.
 */
public final class OpenPositionMultiClickListener implements View.OnClickListener {
    public final int selector;
    public final Fragment fragment;
    public OpenPositionMultiClickListener(Fragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Values 0 to 3 each have their own case; any other, such as 4 or 10, reaches the
        // PositionOpeningDialogFragment stop-loss decrease handler.
        switch (selector)
        {
            case 0:
                OpenPositionDialogFragment.onIncreaseTakeProfitClick((OpenPositionDialogFragment) fragment, view);
                return;
            case 1:
                PendingOrderDialogFragment.onIncreaseOrderPriceClick((PendingOrderDialogFragment) fragment, view);
                return;
            case 2:
                NotificationSettingsFragment.onBackPressedClick((NotificationSettingsFragment) fragment, view);
                return;
            case 3:
                // Each case casts fragment to its own class, so selector 3 requires a
                // SelectCountryPageFragment.
                SelectCountryPageFragment.onBackClicked((SelectCountryPageFragment) fragment, view);
                return;
            default:
                PositionOpeningDialogFragment.onDecreaseStopLossClicked((PositionOpeningDialogFragment) fragment, view);
        }
    }
}
