/*
 * Lists the two order kinds, market or pending, a position can open with.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.ui.model

enum class PositionOpeningOrderType {
    MARKET_ORDER,
    PENDING_ORDER
}
