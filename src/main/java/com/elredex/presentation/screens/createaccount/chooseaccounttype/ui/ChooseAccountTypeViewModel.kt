/*
 * Connects the choose-account-type screen to BaseViewModel by supplying its state, action and news
 * flows and its store. State starts as a default ChooseAccountTypeState.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeState
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChooseAccountTypeViewModel(chooseAccountTypeStore: ChooseAccountTypeStore) :
    BaseViewModel<ChooseAccountTypeState, ChooseAccountTypeAction, ChooseAccountTypeNews>() {
    override val stateFlow = MutableStateFlow(ChooseAccountTypeState())
    /**
     * Actions and news use shared flows with no replay and no buffer, so a value emitted while
     * nothing collects is dropped, not kept for later collectors.
     */
    override val actionFlow = MutableSharedFlow<ChooseAccountTypeAction>()
    override val newsFlow = MutableSharedFlow<ChooseAccountTypeNews>()
    override val store: ChooseAccountTypeStore = chooseAccountTypeStore
}
