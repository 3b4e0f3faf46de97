package com.elredex.presentation.screens.account.pendingorderdialog.ui;

import android.view.View;

/**
 * View click listener that forwards the click to one of two
 * PendingOrderDialogFragment handlers, depending on the selector.
 */
public final class PendingOrderSelfClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * The field is already typed, so no cast happens here and no selector value can cause a
     * ClassCastException.
     */
    public final PendingOrderDialogFragment fragment;
    public PendingOrderSelfClickListener(PendingOrderDialogFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Selector 0 increases stop loss. Any other value decreases take profit.
        switch (selector)
        {
            case 0:
                PendingOrderDialogFragment.onIncreaseStopLossClick(fragment, view);
                return;
            default:
                PendingOrderDialogFragment.onDecreaseTakeProfitClick(fragment, view);
        }
    }
}
