package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.mapping.ServiceMapper
import listeners.OnSingleClickListener
/**
 * Listener for "Show Account Info" button clicks.
 *
 * @param anchorView The view passed to [ServiceMapper.applyLocale].
 * @param fragment The [AccountFragment] receiver for invoking
 *   [AccountFragment.onShowAccountInfoClicked].
 */
class ShowAccountInfoClickListener(private val anchorView: View, private val fragment: AccountFragment) : OnSingleClickListener() {
    /**
     * Calls [ServiceMapper.applyLocale] and invokes
     * [AccountFragment.onShowAccountInfoClicked] if it is set.
     *
     * @param v The [View] that was clicked.
     */
    override fun onSingleClick(v: View) {
        // Uses anchorView rather than the clicked v; runs first and unconditionally, so it happens
        // even without a callback.
        ServiceMapper.applyLocale(anchorView, "context")
        // Safe-call on a nullable callback: when unset, the click does nothing beyond the locale
        // call above.
        fragment.onShowAccountInfoClicked?.invoke()
    }
}
