/*
 * Routes a dialog button press to one of two static fragment handlers, picked by a selector fixed
 * at construction, and passes the dialog and which values through unchanged.
 */
package com.elredex.presentation.screens.account.accountleverage.ui;

import android.content.DialogInterface;

import com.elredex.presentation.screens.profilesettings.uploadphotopage.ui.UploadPhotoPageFragment;

/**
 * Dialog button listener that forwards the click to AccountLeverageFragment
 * or UploadPhotoPageFragment, depending on the selector.
 */
public final class AccountLeverageDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 picks the AccountLeverageFragment handler; any other value, such as 1 or -3, reaches
     * the UploadPhotoPageFragment handler.
     */
    public final int selector;
    public AccountLeverageDialogListener(int selector)
    {
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (selector)
        {
            case 0:
                AccountLeverageFragment.dismissDialog(dialog, which);
                return;
            default:
                UploadPhotoPageFragment.dismissDeleteDialog(dialog, which);
        }
    }
}
