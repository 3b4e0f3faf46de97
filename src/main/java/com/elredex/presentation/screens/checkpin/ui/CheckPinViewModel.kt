/*
 * Supplies the check-pin view model by giving BaseViewModel its state, action and news flows and
 * the injected CheckPinStore. State starts as a default CheckPinState.
 */
package com.elredex.presentation.screens.checkpin.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinNews
import com.elredex.presentation.screens.checkpin.mvi.CheckPinState
import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CheckPinViewModel(checkPinStore: CheckPinStore) : BaseViewModel<CheckPinState, CheckPinAction, CheckPinNews>() {
    override val stateFlow: MutableStateFlow<CheckPinState> = MutableStateFlow(CheckPinState())
    /**
     * These shared flows use default settings, with no replay or buffer. A value emitted while
     * nothing collects is dropped, and emit suspends until every active collector has taken the
     * value.
     */
    override val actionFlow: MutableSharedFlow<CheckPinAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<CheckPinNews> = MutableSharedFlow()
    override val store: CheckPinStore = checkPinStore
}
