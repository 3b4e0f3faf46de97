/*
 * Holds one open position's id, symbol and volume for category closing.
 */
package com.elredex.presentation.screens.account.closingallpositionsdialog.ui.model

data class OpenPositionByCategoryModel(
    val positionId: Long,
    val positionSymbol: String,
    val positionVolume: Double
)
