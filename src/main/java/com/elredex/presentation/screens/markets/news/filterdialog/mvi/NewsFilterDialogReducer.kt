/*
 * Turns dialog actions into a pair of an optional new state and an optional news event. Opening
 * the screen fills the labels through LabelHelper and emits nothing, and the two update actions
 * are relayed as news without touching state.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class NewsFilterDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<NewsFilterDialogState, NewsFilterDialogAction, NewsFilterDialogNews> {

    override suspend fun reduce(
        state: NewsFilterDialogState,
        action: NewsFilterDialogAction
    ): Pair<NewsFilterDialogState?, NewsFilterDialogNews?> =
        when (action) {
            is NewsFilterDialogAction.OnScreenOpened -> { // load labels
                // Copying the incoming state changes only the four label fields. News is null
                // because opening the screen has no one-off event.
                Pair(
                    state.copy(
                        filtersLabel = labelHelper.getLabel("mobile.all_news_filter.filters_label"),
                        currenciesLabel = labelHelper.getLabel("mobile.all_news_filter.currencies_label"),
                        resetAllLabel = labelHelper.getLabel("mobile.all_news_filter.reset_all_label"),
                        applyButton = labelHelper.getLabel("mobile.all_news_filter.apply")
                    ),
                    null
                )
            }
            is NewsFilterDialogAction.UpdateNewsData -> {
                Pair(null, NewsFilterDialogNews.UpdateNewsData(action.newsCurrenciesUiModel, action.showResetButton))
            }
            is NewsFilterDialogAction.UpdateAllFiltersResult -> {
                Pair(null, NewsFilterDialogNews.UpdateAllFiltersResult(action.selectedFilters))
            }
            else -> {
                // Reset, apply, currency-click and dismiss actions land here, so this reducer
                // yields neither state nor news for them.
                Pair(null, null)
            }
        }
}
