/*
 * Routes a dialog button click to one of two fragment confirm handlers, passing the dialog and the
 * button index through unchanged. Kind 0 reaches the inbox disable confirmation in notification
 * settings, and any other kind reaches the photo delete confirmation on the upload photo page. The
 * stored BaseFragment is cast to the type that kind selects.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui;

import android.content.DialogInterface;

import com.elredex.presentation.base.BaseFragment;
import com.elredex.presentation.screens.profilesettings.uploadphotopage.ui.UploadPhotoPageFragment;

public final class CustomizeNotificationsDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment handler the click is routed to.
    public final int kind;
    public final BaseFragment fragment;

    public CustomizeNotificationsDialogClickListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is handed to the handler as is, so the handler, not this router,
        // decides what each button does.
        int i2 = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            case 0:
                CustomizeNotificationSettingsFragment.onDisableInboxConfirmClicked((CustomizeNotificationSettingsFragment) baseFragment, dialogInterface, i);
                return;
            default:
                UploadPhotoPageFragment.confirmDeletePhoto((UploadPhotoPageFragment) baseFragment, dialogInterface, i);
                return;
        }
    }
}
