/*
 * Routes a CompoundButton's checked-state change to a static fragment handler chosen by kind. Kind
 * 0 reaches the registration terms handler, and every other kind reaches the notification settings
 * push switch handler. The fragment is stored as a BaseFragment and narrowed by a cast on each
 * call, so pairing kind 0 with anything but a RegistrationAccountFragment fails at that cast.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui;

import android.widget.CompoundButton;

import com.elredex.presentation.base.BaseFragment;
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.CustomizeNotificationSettingsFragment;

public final class RegistrationAccountCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which fragment handler the callback is routed to.
    public final int kind;
    public final BaseFragment fragment;

    public RegistrationAccountCheckedListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                RegistrationAccountFragment.onTermsCheckedChanged((RegistrationAccountFragment) baseFragment, compoundButton, z);
                return;
            default:
                CustomizeNotificationSettingsFragment.onPushSwitchCheckedChanged((CustomizeNotificationSettingsFragment) baseFragment, compoundButton, z);
                return;
        }
    }
}
