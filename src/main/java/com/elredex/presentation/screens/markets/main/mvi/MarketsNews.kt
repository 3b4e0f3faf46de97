/*
 * Sealed set of one-off events the markets screen sends to its view, mostly for messages,
 * refreshed news and event lists, navigation to more content or a news item, and showing or hiding
 * sections. Each subclass carries only the data that event needs, and payload-free events are
 * singleton objects.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument

sealed class MarketsNews : News {

    data class ShowError(
        val errorMessage: String
    ) : MarketsNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : MarketsNews()

    /**
     * The list and an error message travel together, so one event can carry both.
     */
    data class UpdateUpcomingEvents(
        val marketsUpcomingEventUiModel: List<MarketsUpcomingEventUiModel>,
        val errorMessage: String
    ) : MarketsNews()

    data class UpdateTopNews(
        val newsUiModel: List<TopNewsUiModel>
    ) : MarketsNews()

    object InvokeShowMoreNews : MarketsNews()

    object InvokeShowMoreEvents : MarketsNews()

    /**
     * Carries the argument used to open the details of the clicked news item.
     */
    data class InvokeItemNewsClicked(val newsDetailsArgument: NewsDetailsArgument) : MarketsNews()

    data class ChangeEventsSectionVisibility(
        val isVisible: Boolean
    ) : MarketsNews()

    data class ChangeNewsSectionVisibility(
        val isVisible: Boolean
    ) : MarketsNews()
}
