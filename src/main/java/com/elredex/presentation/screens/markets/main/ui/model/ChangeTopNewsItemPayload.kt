/*
 * Sealed payload type with one case that bundles a daily-change percent string, an arrow icon, a
 * color and two visibility flags.
 */
package com.elredex.presentation.screens.markets.main.ui.model

sealed class ChangeTopNewsItemPayload {
    data class DailyChangeModified(
        val needShowDailyChange: Boolean,
        val instrumentDailyChangePercent: String,
        val instrumentDailyChangeArrowIcon: Int,
        val needShowDailyChangeArrow: Boolean,
        val instrumentDailyChangeColor: Int,
    ) : ChangeTopNewsItemPayload()
}
