/*
 * Holds what the delete-pending-order dialog needs for one position: a numeric id plus symbol,
 * lots and prices carried as strings.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.ui.model

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType

data class DeletePendingOrderDialogDataModel(
    val positionId: Long,
    val positionSymbol: String,
    val lotsValue: String,
    val orderPrice: String,
    val currentPrice: String,
    val orderType: AccountOrderType
)
