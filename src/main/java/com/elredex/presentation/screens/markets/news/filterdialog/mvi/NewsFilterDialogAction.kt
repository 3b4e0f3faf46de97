/*
 * Lists every input of the news filter dialog's MVI loop as one sealed hierarchy that
 * NewsFilterDialogReducer branches on. Screen and click events come first, and the data-carrying
 * actions follow.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult

sealed class NewsFilterDialogAction : Action {
    data class OnScreenOpened(val filterResult: NewsFilterResult) : NewsFilterDialogAction()
    object OnResetAllFiltersClicked : NewsFilterDialogAction()
    object OnApplyFiltersClicked : NewsFilterDialogAction()
    data class OnItemCurrencyClicked(val currency: String) : NewsFilterDialogAction()

    object OnDialogDismiss : NewsFilterDialogAction()
    //reducer
    data class UpdateNewsData(val newsCurrenciesUiModel: List<NewsCurrenciesUiModel>, val showResetButton: Boolean) : NewsFilterDialogAction()
    /**
     * This and UpdateNewsData are the only actions the reducer turns into news. The click and
     * dismiss events reach its branch that returns two nulls.
     */
    data class UpdateAllFiltersResult(val selectedFilters: NewsFilterResult) : NewsFilterDialogAction()
}
