/*
 * Holds everything the position-opening dialog shows as one immutable snapshot that implements
 * State. This covers the instrument icon URLs and name, the label and button texts, the drawable
 * and color resource ids, and the enabled and visibility flags. With default values, every text is
 * empty, the cancel button has a blue outline, and the confirm button is enabled and blue, with
 * its badge and loader hidden.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.mvi

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

/**
 * Because this is a data class, a change is made by copying it with some fields replaced, and
 * equals compares every field.
 */
data class PositionOpeningDialogState(
    val instrumentIconUrl: String = "",
    val instrumentIconDefaultUrl: String = "",
    val instrumentName: String = "",
    val orderPriceLabel: String = "",
    val takeProfitLabel: String = "",
    val stopLossLabel: String = "",
    val lotsLabel: String = "",
    val tradeValueHint: String = "",
    val priceLabel: String = "",
    val clearButtonLabel: String = "",
    val orderSettingsLabel: String = "",
    val marketTabLabel: String = "",
    val pendingTabLabel: String = "",
    val cancelButtonLabel: String = "",
    @DrawableRes val cancelButtonBackgroundDrawableId: Int = R.drawable.bg_round_transparent_blue_400_border_100,
    @ColorRes val cancelButtonTextColorId: Int = R.color.blue_400,
    val confirmButtonLabel: String = "",
    val confirmButtonValue: String = "",
    val isEnabledConfirmButton: Boolean = true,
    @DrawableRes val confirmButtonBackgroundDrawableId: Int = R.drawable.bg_round_blue_400_ripple,
    val confirmButtonBadgeLabel: String = "",
    val isConfirmButtonBadgeVisible: Boolean = false,
    @ColorRes val confirmButtonBadgeTextColorId: Int = R.color.blue_400,
    val isConfirmButtonLoaderVisible: Boolean = false
) : State
