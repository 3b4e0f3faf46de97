/*
 * Routes a dialog cancel event three ways by kind. Kind 0 goes to the notification settings push
 * dialog handler, kind 1 to the profile settings biometric handler, and any other value to the
 * rate app dialog's cancel handler. The fragment is typed as the androidx Fragment and cast per
 * kind, so the instance must match the kind it was built with.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsFragment;
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogFragment;

public final class CustomizeNotificationsCancelListener implements DialogInterface.OnCancelListener {
    // Selects which fragment handler the cancel is routed to.
    public final int kind;
    /**
     * Receiver for the selected handler; it must be a CustomizeNotificationSettingsFragment for 0,
     * a ProfileSettingsFragment for 1, and otherwise a RateAppDialogFragment.
     */
    public final Fragment fragment;

    public CustomizeNotificationsCancelListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                CustomizeNotificationSettingsFragment.onDisablePushDialogDismissed((CustomizeNotificationSettingsFragment) fragment, dialogInterface);
                return;
            case 1:
                ProfileSettingsFragment.onDisableBiometricDismissed((ProfileSettingsFragment) fragment, dialogInterface);
                return;
            // Any kind other than 0 and 1, for example 2 or -1, ends up here.
            default:
                RateAppDialogFragment.handleDialogCancel((RateAppDialogFragment) fragment, dialogInterface);
                return;
        }
    }
}
