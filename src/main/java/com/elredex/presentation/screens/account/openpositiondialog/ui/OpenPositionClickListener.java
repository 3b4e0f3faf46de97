/*
 * Forwards a view click, along with the fragment given at construction, to one of four static
 * handlers chosen by the selector. The fragment is cast to the handler's type only when a click
 * arrives, so the pair passed to the constructor must agree.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment;
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.ChangeLanguagePageFragment;
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment;

/**
 * View click listener that forwards the click to a handler of the given
 * fragment; the selector decides which fragment type and handler are used.
 */
public final class OpenPositionClickListener implements View.OnClickListener {
    public final int selector;
    public final Fragment fragment;
    public OpenPositionClickListener(Fragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Selectors 0, 1 and 2 each pick a named case; any other value, for example 3 or 9, goes
        // to the default volume-increase handler of PositionOpeningDialogFragment.
        switch (selector)
        {
            case 0:
                OpenPositionDialogFragment.onDecreaseTakeProfitClick((OpenPositionDialogFragment) fragment, view);
                return;
            case 1:
                PendingOrderDialogFragment.onDecreaseOrderPriceClick((PendingOrderDialogFragment) fragment, view);
                return;
            case 2:
                ChangeLanguagePageFragment.onBackButtonClick((ChangeLanguagePageFragment) fragment, view);
                return;
            default:
                // A mismatched fragment, such as a ChangeLanguagePageFragment with selector 3,
                // makes this cast throw ClassCastException.
                PositionOpeningDialogFragment.onIncreaseVolumeClicked((PositionOpeningDialogFragment) fragment, view);
        }
    }
}
