/*
 * Forwards a dialog button click, with its button index, to
 * ConnectedServicesFragment.dismissDialog when kind is 0 and to TradeDetailFragment.dismissDialog
 * for any other kind. No fragment is held, because both targets are static and need only the
 * dialog and the index.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui;

import android.content.DialogInterface;

import com.elredex.presentation.screens.trade.detail.ui.TradeDetailFragment;

public final class ConnectedServicesDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment handler the click is routed to.
    public final int kind;

    public ConnectedServicesDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        switch (i2) {
            case 0:
                ConnectedServicesFragment.dismissDialog(dialogInterface, i);
                return;
            default:
                TradeDetailFragment.dismissDialog(dialogInterface, i);
                return;
        }
    }
}
