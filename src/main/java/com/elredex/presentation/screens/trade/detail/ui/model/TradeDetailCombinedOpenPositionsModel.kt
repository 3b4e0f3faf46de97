/*
 * Immutable UI state for the combined open positions block, holding text values as strings,
 * drawable and colour resource IDs, and visibility flags.
 */
package com.elredex.presentation.screens.trade.detail.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.stopwatch.ex.rev.R

/**
 * By default the block and its loader are hidden, the text is empty, the arrow and profit colour
 * are grey, and the volume is shown.
 */
data class TradeDetailCombinedOpenPositionsModel(
    val positionsDirectionLabel: String = "",
    @DrawableRes val positionsDirectionDrawableId: Int = R.drawable.ic_arrow_right_stroke_grey,
    val combinedPositionsCounterValue: String = "",
    val averagePositionsPriceValue: String = "",
    val positionsVolumeLabel: String = "",
    val positionsVolumeValue: String = "",
    val positionsProfitLabel: String = "",
    val positionsProfitValue: String = "",
    @ColorRes val positionsProfitColorId: Int = R.color.grey_300,
    val needShowPositionsVolume: Boolean = true,
    val needShowCombinedOpenPositionsView: Boolean = false,
    val needShowCombinedOpenPositionsLoader: Boolean = false
)
