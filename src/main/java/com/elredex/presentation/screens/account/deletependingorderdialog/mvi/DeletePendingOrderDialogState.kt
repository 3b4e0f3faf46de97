/*
 * Holds the text the dialog shows: a heading, a title and value for lots, order price and current
 * price, and the two button captions, all empty until filled.
 */
package com.elredex.presentation.screens.account.deletependingorderdialog.mvi

import com.elredex.presentation.base.mvi.State

data class DeletePendingOrderDialogState(
    val title: String = "",
    val lotsTitle: String = "",
    val lotsValue: String = "",
    val orderPriceTitle: String = "",
    val orderPriceValue: String = "",
    val currentPriceTitle: String = "",
    val currentPriceValue: String = "",
    val confirmTitle: String = "",
    val cancelTitle: String = "",
) : State
