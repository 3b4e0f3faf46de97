package com.elredex.presentation.screens.markets.news.allnews.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsNews
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsState
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsStore
import flow.MutableSharedFlow
import flow.MutableStateFlow
import flowfactory.SharedFlowFactory
import kotlin.jvm.internal.j_2

/**
 * All news view model
 */
class AllNewsViewModel(allNewsStore: AllNewsStore) : BaseViewModel<
        AllNewsState,
        AllNewsAction,
        AllNewsNews>() {

    /**
     * State starts from a default AllNewsState, so collectors get a value before any action
     * arrives.
     */
    override val stateFlow: MutableStateFlow<AllNewsState>
            = j_2.d(
        AllNewsState()
    )

    /**
     * Actions and news use separate flows created with identical settings.
     */
    override val actionFlow: MutableSharedFlow<AllNewsAction>
            = SharedFlowFactory.mutableSharedFlow(0, 0, null, 7)

    override val newsFlow: MutableSharedFlow<AllNewsNews>
            = SharedFlowFactory.mutableSharedFlow(0, 0, null, 7)

    /**
     * The store comes from the constructor, so the caller controls which instance is used.
     */
    override val store: AllNewsStore = allNewsStore
}
