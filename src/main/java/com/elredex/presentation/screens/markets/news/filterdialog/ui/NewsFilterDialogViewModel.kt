/*
 * Connects the news filter dialog's store to three flows. State starts from a default
 * NewsFilterDialogState, and actions and news pass through shared flows.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogAction
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogNews
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogState
import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NewsFilterDialogViewModel(
    newsFilterDialogStore: NewsFilterDialogStore
) : BaseViewModel<
        NewsFilterDialogState,
        NewsFilterDialogAction,
        NewsFilterDialogNews
        >() {

    override val stateFlow = MutableStateFlow(NewsFilterDialogState())
    // With no replay or buffer, a value emitted while nobody is collecting is dropped.
    override val newsFlow = MutableSharedFlow<NewsFilterDialogNews>()
    override val actionFlow = MutableSharedFlow<NewsFilterDialogAction>()
    override val store: NewsFilterDialogStore = newsFilterDialogStore
}
