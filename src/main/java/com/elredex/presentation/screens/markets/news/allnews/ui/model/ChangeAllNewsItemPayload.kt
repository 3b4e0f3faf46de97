/*
 * Says which group of a news row's fields changed between list updates. Each case carries only the
 * new values for its group, built by AllNewsDiffUtil.getChangePayload.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui.model

sealed class ChangeAllNewsItemPayload {

    data class DailyChangeModified(
        val instrumentDailyChangeArrowIcon: Int,
        val needShowDailyChangeArrow: Boolean,
        val instrumentDailyChangeColor: Int,
    ) : ChangeAllNewsItemPayload()
    data class NeedShowDailyChangeModified(
        val needShowDailyChange: Boolean
    ) : ChangeAllNewsItemPayload()
    data class DailyChangePercentModified(
        val instrumentDailyChangePercent: String
    ) : ChangeAllNewsItemPayload()
}
