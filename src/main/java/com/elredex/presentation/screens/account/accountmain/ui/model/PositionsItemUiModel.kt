/*
 * Holds the ready-to-display values for one position row: preformatted strings, a styled span for
 * the position vector, and color resource IDs rather than resolved colors.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

import android.text.SpannableStringBuilder
import com.stopwatch.ex.rev.R

/**
 * Every field has a default, so a bare instance shows blank text with grey_500 labels on grey_300
 * backgrounds. isPositionHasTransactionNow is the only var and is declared in the constructor, so
 * changing it also changes equals and hashCode for an existing instance.
 */
data class PositionsItemUiModel(
    val positionId: Long = 0,
    val dealId: Int? = null,
    val positionIconUrl: String = "",
    val positionIconDefaultUrl: String = "",
    val positionName: String = "",
    val positionOpenTime: Long = 0,
    val isTakeProfitVisible: Boolean = false,
    val takeProfitLabel: String = "",
    val takeProfitLabelColorId: Int = R.color.grey_500,
    val takeProfitBackgroundColorId: Int = R.color.grey_300,
    val isStopLossVisible: Boolean = false,
    val stopLossLabel: String = "",
    val stopLossLabelColorId: Int = R.color.grey_500,
    val stopLossBackgroundColorId: Int = R.color.grey_300,
    val positionHasTransactionNowLabel: String = "",
    var isPositionHasTransactionNow: Boolean = false,
    val positionVectorOfPositionLabel: SpannableStringBuilder = SpannableStringBuilder(),
    val positionProfitValue: String = "",
    val positionProfitColorId: Int = R.color.grey_300,
    val positionPriceValue: String = "",
    val positionCloseButtonLabel: String = "",
    val isSwipeToActionEnabled: Boolean = false
) : DisplayablePositions
