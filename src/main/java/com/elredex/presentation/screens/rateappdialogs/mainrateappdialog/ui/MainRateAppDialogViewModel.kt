/*
 * Supplies BaseViewModel with the dialog's state, action and news flows and with the injected
 * store. The fragment sends actions in and reads state and news back out through these flows.
 */
package com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogAction
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogNews
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogState
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainRateAppDialogViewModel(mainRateAppDialogStore: MainRateAppDialogStore) :
    BaseViewModel<MainRateAppDialogState, MainRateAppDialogAction, MainRateAppDialogNews>() {

    /**
     * A StateFlow always holds a value, so renderState can draw the default labels before any
     * action arrives.
     */
    override val stateFlow: MutableStateFlow<MainRateAppDialogState> = MutableStateFlow(
        MainRateAppDialogState()
    )

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped.
     */
    override val actionFlow: MutableSharedFlow<MainRateAppDialogAction> = MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<MainRateAppDialogNews> = MutableSharedFlow()

    override val store = mainRateAppDialogStore

}
