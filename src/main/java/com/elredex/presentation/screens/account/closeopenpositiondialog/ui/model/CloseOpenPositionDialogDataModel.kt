/*
 * Holds one position's id, type and symbol, with its lots, close price and profit already
 * formatted as text, plus a colour value for the profit.
 */
package com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType

data class CloseOpenPositionDialogDataModel(
    val positionId: Long,
    val positionSymbol: String,
    val lotsValue: String,
    val currentClosePrice: String,
    val profit: String,
    val profitColor: Int,
    val positionType: AccountOrderType
)
