/*
 * Routes a dialog button press to one of two static fragment handlers chosen by a selector fixed
 * at construction; the dialog and which arguments reach the handler unchanged.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui;

import android.content.DialogInterface;

import com.elredex.presentation.screens.profilesettings.uploadphotopage.ui.UploadPhotoPageFragment;

/**
 * Dialog button listener that forwards the click to AccountsDialogFragment
 * or UploadPhotoPageFragment, depending on the selector.
 */
public final class AccountsDialogListener implements DialogInterface.OnClickListener {
    public final int selector;
    public AccountsDialogListener(int selector)
    {
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Selector 0 goes to the archiving cancel handler; every other value, for instance 2,
        // takes the default branch to UploadPhotoPageFragment.dismissRationaleDialog.
        switch (selector)
        {
            case 0:
                AccountsDialogFragment.onArchivingCancelClicked(dialog, which);
                return;
            default:
                UploadPhotoPageFragment.dismissRationaleDialog(dialog, which);
        }
    }
}
