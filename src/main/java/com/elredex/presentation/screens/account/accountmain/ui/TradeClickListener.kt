package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.mapping.ServiceMapper
import listeners.OnSingleClickListener
/**
 * Listener for Trade button clicks.
 *
 * @param anchorView The view passed to [ServiceMapper.applyLocale].
 * @param fragment The [AccountFragment] receiver for invoking [AccountFragment.onTradeButtonClicked].
 */
class TradeClickListener(private val anchorView: View, private val fragment: AccountFragment) : OnSingleClickListener() {
    /** @see [OnSingleClickListener.onSingleClick] */
    override fun onSingleClick(v: View) {
        // Runs on anchorView rather than the clicked v, always before the callback, even when
        // unset.
        ServiceMapper.applyLocale(anchorView, "context")
        // Nullable callback: when unset, the click ends after the locale call.
        fragment.onTradeButtonClicked?.invoke()
    }
}
