/*
 * Holds display-ready values for one top-news item and its instrument's daily change.
 */
package com.elredex.presentation.screens.markets.main.ui.model

import com.stopwatch.ex.rev.R

/**
 * Both Int fields hold resource ids that default to R.color.grey_700, and two separate flags
 * control showing the change text and its arrow.
 */
data class TopNewsUiModel(
    val id: String = "",
    val title: String = "",
    val imageSmall: String = "",
    val instrumentDisplayName: String = "",
    val instrumentSystemName: String = "",
    val date: String = "",
    val needShowDailyChange: Boolean = false,
    val instrumentDailyChangePercent: String = "",
    val instrumentDailyChangeArrowIcon: Int = R.color.grey_700,
    val needShowDailyChangeArrow: Boolean = false,
    val instrumentDailyChangeColor: Int = R.color.grey_700
)
