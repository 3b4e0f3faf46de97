/*
 * Carries the data a dialog needs to close the positions of one symbol.
 */
package com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model

data class CloseSymbolPositionsDialogDataModel(
    val positionsIds: List<Long>,
    val positionsSymbol: String,
    val positionsDisplayName: String,
    val profit: String,
    val profitColorId: Int,
)
