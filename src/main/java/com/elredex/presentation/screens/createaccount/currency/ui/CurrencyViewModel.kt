/*
 * Ties the currency screen's state, action and news types to BaseViewModel. It provides the three
 * flows and the CurrencyStore received through the constructor.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyAction
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyNews
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyState
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CurrencyViewModel(
    currencyStore: CurrencyStore,
) : BaseViewModel<CurrencyState, CurrencyAction, CurrencyNews>() {
    /**
     * State starts from a default-constructed CurrencyState until something replaces it.
     */
    override val stateFlow: MutableStateFlow<CurrencyState> =
        MutableStateFlow(CurrencyState())
    /**
     * Both shared flows are created with no replay and no extra buffer, so a value emitted while
     * nothing collects is not kept for later collectors.
     */
    override val actionFlow: MutableSharedFlow<CurrencyAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<CurrencyNews> = MutableSharedFlow()
    override val store: CurrencyStore = currencyStore
}
