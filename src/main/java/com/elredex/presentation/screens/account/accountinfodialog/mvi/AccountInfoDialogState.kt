/*
 * Holds the immutable state of an account information dialog and implements the MVI base State
 * type. Every property has a default, so AccountInfoDialogState() gives an empty state with blank
 * texts, every needShow flag false and preset colours. As a data class, it is updated through
 * copy(), and equality compares every field.
 */
package com.elredex.presentation.screens.account.accountinfodialog.mvi

import androidx.annotation.ColorRes
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountinfodialog.ui.model.AccountInfoPositionsViewUiModel
import com.stopwatch.ex.rev.R

data class AccountInfoDialogState(
        val accountNumber: String = "",
        val accountServerType: String = "",
        val accountPlatform: String = "",
        val accountType: String = "",
        val balanceTitle: String = "",
        val balanceValue: String = "",
        val equityTitle: String = "",
        val equityValue: String = "",
        val profitTitle: String = "",
        val profitValue: String = "",
        @ColorRes val profitTextColor: Int = R.color.grey_100,
        val marginTitle: String = "",
        val marginValue: String = "",
        val freeMarginTitle: String = "",
        val freeMarginValue: String = "",
        val marginLevelTitle: String = "",
        val marginLevelValue: String = "",
        val leverageTitle: String = "",
        val leverageValue: String = "",
        val depositTitle: String = "",
        val withdrawTitle: String = "",
        val tradeTitle: String = "",
        val transferTitle: String = "",
        val changeBalanceTitle: String = "",
        @ColorRes val serverTypeBackgroundColor: Int = R.color.green_400,
        @ColorRes val serverTypeTextColor: Int = R.color.grey_100,
        val positionsViewUiModel: AccountInfoPositionsViewUiModel = AccountInfoPositionsViewUiModel(),
        val needShowDeposit: Boolean = false,
        val needShowWithdraw: Boolean = false,
        val needShowTrade: Boolean = false,
        val needShowTransfer: Boolean = false,
        val needShowChangeBalance: Boolean = false
) : State
