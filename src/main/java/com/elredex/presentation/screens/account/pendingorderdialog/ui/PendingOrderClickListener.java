package com.elredex.presentation.screens.account.pendingorderdialog.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.checkpin.ui.CheckPinFragment;
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment;

/**
 * View click listener that forwards the click to a handler of the given
 * fragment; the selector decides which fragment type and handler are used.
 */
public final class PendingOrderClickListener implements View.OnClickListener {
    public final int selector;
    public final Fragment fragment;
    public PendingOrderClickListener(Fragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The fragment must match the selector: 0 PendingOrderDialogFragment, 1 CheckPinFragment,
        // any other value PositionOpeningDialogFragment. Otherwise the cast throws
        // ClassCastException when clicked.
        switch (selector)
        {
            case 0:
                PendingOrderDialogFragment.onDecreaseStopLimitPriceClick((PendingOrderDialogFragment) fragment, view);
                // Without the returns, case 0 would fall into the CheckPinFragment cast.
                return;
            case 1:
                CheckPinFragment.onRemoveButtonClicked((CheckPinFragment) fragment, view);
                return;
            default:
                PositionOpeningDialogFragment.onDecreaseOrderPriceClicked((PositionOpeningDialogFragment) fragment, view);
        }
    }
}
