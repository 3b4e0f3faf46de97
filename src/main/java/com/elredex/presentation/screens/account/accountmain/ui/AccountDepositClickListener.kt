/*
 * Forwards a click to the fragment's optional deposit callback after calling
 * ServiceMapper.applyLocale.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View

import app.mapping.ServiceMapper

import listeners.OnSingleClickListener
class AccountDepositClickListener(
    private val anchorView: View,
    private val fragment: AccountFragment,
) : OnSingleClickListener() {

    override fun onSingleClick(v: View) {
        ServiceMapper.applyLocale(anchorView, "context")
        // applyLocale has already run when the ?.invoke call skips a null callback.
        fragment.onDepositButtonClicked?.invoke()
    }

}
