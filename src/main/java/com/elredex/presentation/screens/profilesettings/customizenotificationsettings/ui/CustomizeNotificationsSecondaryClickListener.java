/*
 * Routes a dialog button click by kind. Kind 0 reaches the push disable confirm handler of the
 * notification settings fragment, and any other kind reaches the biometric disable cancel handler
 * of the profile settings fragment. The dialog and the button index pass through unchanged, and
 * the held BaseFragment must match the kind's target type, because it is cast on every click.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui;

import android.content.DialogInterface;

import com.elredex.presentation.base.BaseFragment;
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsFragment;

public final class CustomizeNotificationsSecondaryClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment handler the click is routed to.
    public final int kind;
    public final BaseFragment fragment;

    public CustomizeNotificationsSecondaryClickListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            case 0:
                CustomizeNotificationSettingsFragment.onDisablePushConfirmClicked((CustomizeNotificationSettingsFragment) baseFragment, dialogInterface, i);
                return;
            default:
                ProfileSettingsFragment.onDisableBiometricCancelled((ProfileSettingsFragment) baseFragment, dialogInterface, i);
                return;
        }
    }
}
