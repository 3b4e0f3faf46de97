/*
 * Holds the flows for the non-market-time dialog and hands the injected store to BaseViewModel.
 * Actions go in, and state and news come out to the fragment.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogAction
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogNews
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogState
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NonMarketTimeDialogViewModel(
    nonMarketTimeDialogStore: NonMarketTimeDialogStore
) : BaseViewModel<NonMarketTimeDialogState, NonMarketTimeDialogAction, NonMarketTimeDialogNews>() {

    /**
     * Starts from a default state until the store handles an action.
     */
    override val stateFlow = MutableStateFlow(NonMarketTimeDialogState())
    override val store: NonMarketTimeDialogStore = nonMarketTimeDialogStore
    /**
     * These shared flows have no replay, so actions or news emitted while nothing collects them
     * are not kept for later collectors.
     */
    override val actionFlow = MutableSharedFlow<NonMarketTimeDialogAction>()
    override val newsFlow = MutableSharedFlow<NonMarketTimeDialogNews>()
}
