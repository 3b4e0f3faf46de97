package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import app.mapping.ServiceMapper
import listeners.OnSingleClickListener
/**
 * Listener for "More" button clicks in the Account screen.
 *
 * @param anchorView The view passed to [ServiceMapper.applyLocale].
 * @param fragment The [AccountFragment] receiver for invoking [AccountFragment.onMoreButtonClicked].
 */
class MoreClickListener(private val anchorView: View, private val fragment: AccountFragment) : OnSingleClickListener() {
    /** @see [OnSingleClickListener.onSingleClick] */
    override fun onSingleClick(v: View) {
        // Runs on anchorView rather than the clicked v, and always before the callback, even when
        // unset.
        ServiceMapper.applyLocale(anchorView, "context")
        // Nullable callback: when unset, the click ends after the locale call.
        fragment.onMoreButtonClicked?.invoke()
    }
}
