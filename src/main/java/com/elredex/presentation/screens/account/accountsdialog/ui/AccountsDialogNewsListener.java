/*
 * Sends a dialog button press to one of two static handlers according to a selector set once in
 * the constructor, and forwards dialog and which untouched.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui;

import android.content.DialogInterface;

import com.elredex.presentation.screens.markets.news.newsdetails.ui.NewsDetailsFragment;

/**
 * Dialog button listener that forwards the click to AccountsDialogFragment
 * or NewsDetailsFragment, depending on the selector.
 */
public final class AccountsDialogNewsListener implements DialogInterface.OnClickListener {
    public final int selector;
    public AccountsDialogNewsListener(int selector)
    {
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Case 0 reaches the archiving error handler; all other selectors, such as 1, fall to the
        // default branch and call NewsDetailsFragment.dismissSentimentsDialog.
        switch (selector)
        {
            case 0:
                AccountsDialogFragment.onArchivingErrorOkClicked(dialog, which);
                return;
            default:
                NewsDetailsFragment.dismissSentimentsDialog(dialog, which);
        }
    }
}
