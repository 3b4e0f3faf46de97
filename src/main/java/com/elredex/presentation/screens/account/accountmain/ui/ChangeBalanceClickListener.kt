package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.mapping.ServiceMapper
import listeners.OnSingleClickListener
/**
 * Listener for Change Balance button clicks.
 *
 * @param anchorView The view passed to [ServiceMapper.applyLocale].
 * @param fragment The [AccountFragment] receiver for invoking [AccountFragment.onChangeBalanceButtonClicked].
 */
class ChangeBalanceClickListener(private val anchorView: View, private val fragment: AccountFragment) : OnSingleClickListener() {
    /** @see [OnSingleClickListener.onSingleClick] */
    override fun onSingleClick(v: View) {
        // Runs on anchorView rather than the clicked v, and always before the callback, even when
        // that callback is unset.
        ServiceMapper.applyLocale(anchorView, "context")
        // Nullable callback: when unset, nothing further happens beyond the locale call above.
        fragment.onChangeBalanceButtonClicked?.invoke()
    }
}
