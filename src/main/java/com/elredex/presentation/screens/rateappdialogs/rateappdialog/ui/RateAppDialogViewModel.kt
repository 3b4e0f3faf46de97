/*
 * Provides the flows and the store that BaseViewModel works with. State starts as a
 * RateAppDialogState with all labels empty. Actions and news use MutableSharedFlow with its
 * defaults: no replay and no extra buffer. Because of that, emits suspend until collectors take
 * them, and values emitted while nobody is collecting are lost.
 */
package com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogAction
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogNews
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogState
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RateAppDialogViewModel(
    rateAppDialogStore: RateAppDialogStore
) : BaseViewModel<RateAppDialogState, RateAppDialogAction, RateAppDialogNews>() {

    override val stateFlow: MutableStateFlow<RateAppDialogState> =
        MutableStateFlow(RateAppDialogState())
    override val actionFlow: MutableSharedFlow<RateAppDialogAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<RateAppDialogNews> = MutableSharedFlow()
    /**
     * The store is injected, so its middleware and reducer are built before the view model exists.
     */
    override val store: RateAppDialogStore = rateAppDialogStore
}
