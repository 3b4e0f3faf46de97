/*
 * Describes which side, sell or buy, a position opens on, carrying the instrument symbol with its
 * ask and bid quotes in both subclasses.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.ui.model

/**
 * Sealed, so a when over a dialog type can cover both sides without an else branch.
 */
sealed class PositionOpeningDialogType(
    open val instrumentSymbol: String,
    open val instrumentAsk: Double,
    open val instrumentBid: Double,
) {

    data class PositionOpeningSellType(
        override val instrumentSymbol: String,
        override val instrumentAsk: Double,
        override val instrumentBid: Double,
    ) :
        PositionOpeningDialogType(instrumentSymbol, instrumentAsk, instrumentBid)

    data class PositionOpeningBuyType(
        override val instrumentSymbol: String,
        override val instrumentAsk: Double,
        override val instrumentBid: Double,
    ) :
        PositionOpeningDialogType(instrumentSymbol, instrumentAsk, instrumentBid)
}
