/*
 * Holds the immutable account settings screen state as title and value strings for each account
 * detail, plus flags that decide whether the leverage row and the two password-change entries
 * appear.
 */
package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Every field defaults to an empty string or false, so a default instance is a blank, non-loading
 * screen with all optional rows hidden.
 */
data class AccountSettingsState(
    val isLoading: Boolean = false,
    val toolbarTitle: String = "",
    val detailsTitle: String = "",
    val accountNumberTitle: String = "",
    val accountNumberValue: String = "",
    val accountServerNameTitle: String = "",
    val accountServerNameValue: String = "",
    val accountTypeTitle: String = "",
    val accountTypeValue: String = "",
    val accountCurrencyTitle: String = "",
    val accountCurrencyValue: String = "",
    val accountLeverageTitle: String = "",
    val accountLeverageValue: String = "",
    val changeTradePasswordTitle: String = "",
    val changeInvestorPasswordTitle: String = "",
    val needShowLeverage:Boolean = false,
    val needShowChangeTradePassword:Boolean = false,
    val needShowChangeInvestorPassword:Boolean = false
) : State
