/*
 * Turns the screen-open and currency-click actions into follow-up actions that carry the currency
 * list. It keeps its own copy of that list between calls, so a click only finds currencies stored
 * by an earlier OnScreenOpened.
 */
package com.elredex.presentation.screens.createaccount.currency.middleware

import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyAction
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

class CurrencyMiddleware : Middleware<CurrencyAction>() {

    var listOfCurrencies: List<CurrencyUiModel> = emptyList()

    override suspend fun effect(action: CurrencyAction): CurrencyAction? = when (action) {

        is CurrencyAction.OnScreenOpened -> {
            listOfCurrencies = action.argument.listOfCurrencies
            CurrencyAction.SetCurrenciesList(listOfCurrencies)
        }

        is CurrencyAction.OnCurrencyClicked -> {
            // Clears every flag, then sets only the item whose id matches. If no id matches,
            // nothing stays selected. The items are changed in place, so the same list is sent on
            // with its updated flags.
            listOfCurrencies.forEach { it.isCurrencySelected = false }
            listOfCurrencies.firstOrNull { it.id == action.currency.id }?.isCurrencySelected = true
            CurrencyAction.SetCurrenciesListAndComeBack(listOfCurrencies)
        }

        else -> null
    }
}
