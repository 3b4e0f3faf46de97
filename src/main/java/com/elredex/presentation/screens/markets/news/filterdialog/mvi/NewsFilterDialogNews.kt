/*
 * Holds the one-off events the reducer returns in the second slot of its result pair, apart from
 * state. Each mirrors the action of the same name, copied field for field.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult

sealed class NewsFilterDialogNews : News {
    data class UpdateNewsData(val newsCurrenciesUiModel: List<NewsCurrenciesUiModel>, val showResetButton: Boolean) : NewsFilterDialogNews()
    data class UpdateAllFiltersResult(val selectedFilters: NewsFilterResult) : NewsFilterDialogNews()
}
