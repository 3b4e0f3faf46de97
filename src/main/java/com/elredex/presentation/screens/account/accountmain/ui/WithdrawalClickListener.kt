package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.mapping.ServiceMapper
import listeners.OnSingleClickListener
/**
 * Listener for Withdrawal button clicks.
 *
 * @param anchorView The view passed to [ServiceMapper.applyLocale].
 * @param fragment The [AccountFragment] receiver for invoking [AccountFragment.onWithdrawalButtonClicked].
 */
class WithdrawalClickListener(private val anchorView: View, private val fragment: AccountFragment) : OnSingleClickListener() {
    /** @see [OnSingleClickListener.onSingleClick] */
    override fun onSingleClick(v: View) {
        // Runs on anchorView, not the clicked view v, and runs before the callback, so it still
        // happens when no callback is set.
        ServiceMapper.applyLocale(anchorView, "context")
        // The callback is nullable, so an unset callback makes the click a no-op after the locale
        // call.
        fragment.onWithdrawalButtonClicked?.invoke()
    }
}
