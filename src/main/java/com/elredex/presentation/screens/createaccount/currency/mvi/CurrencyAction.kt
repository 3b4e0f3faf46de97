/*
 * Events for the currency screen, plus the list-carrying actions the middleware sends in reply for
 * the reducer to apply.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

sealed class CurrencyAction : Action {
    data class OnScreenOpened(
        val argument: CurrencyArgument
    ) : CurrencyAction()

    object OnBackPressed : CurrencyAction()

    data class OnCurrencyClicked(val currency: CurrencyUiModel) : CurrencyAction()

    data class SetCurrenciesList(val currencies: List<CurrencyUiModel>) : CurrencyAction()

    /**
     * The reducer stores this list and reports its selected item, so the list must hold a currency
     * whose isCurrencySelected is set.
     */
    data class SetCurrenciesListAndComeBack(val currencies: List<CurrencyUiModel>) : CurrencyAction()
}
