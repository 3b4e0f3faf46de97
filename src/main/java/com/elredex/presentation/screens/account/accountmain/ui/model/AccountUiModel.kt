/*
 * Bundles one account's labels, balance and live-account flag into one immutable value; changes
 * are made with copy() rather than by mutation.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Every field has a default, so AccountUiModel() is a blank state: empty strings and isLiveAccount
 * false.
 */
data class AccountUiModel(
    val accountNumber: String = "",
    val accountServerType: String = "",
    val accountPlatform: String = "",
    val accountType: String = "",
    val accountBalance: String = "",
    val tradeText: String = "",
    val transferText: String = "",
    val depositText: String = "",
    val withdrawText: String = "",
    val changeBalanceText: String = "",
    val accountSettingsText: String = "",
    val moreText: String = "",
    val isLiveAccount: Boolean = false
)
