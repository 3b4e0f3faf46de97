/*
 * Lists the categories of open positions the dialog can close together.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model

enum class ClosingAllPositionsItemType {
    ALL_OPEN_POSITIONS,
    ALL_PROFITABLE_POSITIONS,
    ALL_LOSING_POSITIONS,
    ALL_BUY_POSITIONS,
    ALL_SELL_POSITIONS
}
