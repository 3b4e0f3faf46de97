/*
 * Routes a CompoundButton's checked-state change to one of two static fragment handlers, chosen by
 * the kind fixed at construction. Kind 0 goes to the registration consent handler, and any other
 * value goes to the notification settings inbox switch handler. The stored fragment is cast on
 * every callback, so it must be the type its kind selects.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui;

import android.widget.CompoundButton;

import com.elredex.presentation.base.BaseFragment;
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.CustomizeNotificationSettingsFragment;

public final class RegistrationAccountCheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    // Selects which fragment handler the callback is routed to.
    public final int kind;
    public final BaseFragment fragment;

    public RegistrationAccountCheckedChangeRouter(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                // The button and its new checked state are passed through unchanged, so the
                // handler reads the state from z rather than querying the button.
                RegistrationAccountFragment.onConsentCheckedChanged((RegistrationAccountFragment) baseFragment, compoundButton, z);
                return;
            default:
                CustomizeNotificationSettingsFragment.onInboxSwitchCheckedChanged((CustomizeNotificationSettingsFragment) baseFragment, compoundButton, z);
                return;
        }
    }
}
