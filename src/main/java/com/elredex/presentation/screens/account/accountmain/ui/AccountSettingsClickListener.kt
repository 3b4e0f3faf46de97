package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.mapping.ServiceMapper
import listeners.OnSingleClickListener
/**
 * Listener for Account Settings button clicks.
 *
 * @param anchorView The view passed to [ServiceMapper.applyLocale].
 * @param fragment The [AccountFragment] receiver for invoking [AccountFragment.onAccountSettingsButtonClicked].
 */
class AccountSettingsClickListener(private val anchorView: View, private val fragment: AccountFragment) : OnSingleClickListener() {
    /** @see [OnSingleClickListener.onSingleClick] */
    override fun onSingleClick(v: View) {
        // Runs on anchorView rather than the clicked v, and always precedes the callback, whether
        // or not one is set.
        ServiceMapper.applyLocale(anchorView, "context")
        // Nullable callback: when unset, the click only performs the locale call above.
        fragment.onAccountSettingsButtonClicked?.invoke()
    }
}
