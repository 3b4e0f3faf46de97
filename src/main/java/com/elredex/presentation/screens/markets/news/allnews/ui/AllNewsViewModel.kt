/*
 * Holds the all-news screen's three MVI streams for BaseViewModel: current state, incoming actions
 * and one-off news events. Processing is handed to the AllNewsStore passed in through the
 * constructor.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsNews
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsState
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * All news view model
 */
class AllNewsViewModel(allNewsStore: AllNewsStore) : BaseViewModel<
        AllNewsState,
        AllNewsAction,
        AllNewsNews>() {

    /**
     * A StateFlow needs a starting value, so it begins with a default AllNewsState.
     */
    override val stateFlow: MutableStateFlow<AllNewsState>
            = MutableStateFlow(
        AllNewsState()
    )

    /**
     * With no replay or buffer, an emit suspends until every current collector takes the value,
     * and a value emitted while nothing collects is lost.
     */
    override val actionFlow: MutableSharedFlow<AllNewsAction>
            = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<AllNewsNews>
            = MutableSharedFlow()

    override val store: AllNewsStore = allNewsStore
}
