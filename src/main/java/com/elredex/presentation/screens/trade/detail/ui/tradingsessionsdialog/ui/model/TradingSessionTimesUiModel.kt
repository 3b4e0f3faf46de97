/*
 * Holds the display text for one week of trading sessions as plain immutable data. Each day from
 * Sunday through Saturday gets a title string and a value string.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model

data class TradingSessionTimesUiModel(
    val sundayTitle: String,
    val sundayValue: String,
    val mondayTitle: String,
    val mondayValue: String,
    val tuesdayTitle: String,
    val tuesdayValue: String,
    val wednesdayTitle: String,
    val wednesdayValue: String,
    val thursdayTitle: String,
    val thursdayValue: String,
    val fridayTitle: String,
    val fridayValue: String,
    val saturdayTitle: String,
    val saturdayValue: String,
)
