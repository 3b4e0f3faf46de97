/*
 * Holds one news row's display values, including the daily-change fields that AllNewsDiffUtil
 * compares and turns into payloads. Every field has a default, and both Int fields default to the
 * same colour resource.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui.model

import com.stopwatch.ex.rev.R

data class AllNewsItemUiModel(
    val id: String = "",
    val title: String = "",
    val imageSmall: String = "",
    val instrumentDisplayName: String = "",
    val date: String = "",
    val needShowDailyChange: Boolean = false,
    val instrumentSystemName: String = "",
    val instrumentDailyChangePercent: String = "",
    val instrumentDailyChangeArrowIcon: Int = R.color.grey_700,
    val needShowDailyChangeArrow: Boolean = false,
    val instrumentDailyChangeColor: Int = R.color.grey_700,
) : DisplayableALlNews
