/*
 * Routes a click on one of the position opening dialog's views to a static fragment handler chosen
 * by kind. Kind 0 lowers the volume through onDecreaseVolumeClicked, and any other kind raises the
 * order price through onIncreaseOrderPriceClicked. Because the fragment field already has the
 * concrete type, no cast is needed.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.ui;

import android.view.View;

public final class PositionOpeningDialogClickListener implements View.OnClickListener {
    // Selects which fragment handler the click is routed to.
    public final int kind;
    public final PositionOpeningDialogFragment fragment;

    public PositionOpeningDialogClickListener(PositionOpeningDialogFragment positionOpeningDialogFragment, int i) {
        this.kind = i;
        this.fragment = positionOpeningDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PositionOpeningDialogFragment positionOpeningDialogFragment = this.fragment;
        switch (i) {
            case 0:
                PositionOpeningDialogFragment.onDecreaseVolumeClicked(positionOpeningDialogFragment, view);
                return;
            default:
                // Any kind other than 0 lands here, so a value like 1 or 5 means increase order
                // price.
                PositionOpeningDialogFragment.onIncreaseOrderPriceClicked(positionOpeningDialogFragment, view);
                return;
        }
    }
}
