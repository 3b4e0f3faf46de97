/*
 * Maps each currency action to a new state, a one-off news event, or both. A null half of the pair
 * means the state is unchanged or no event is sent. Actions it does not handle give two nulls.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class CurrencyReducer(private val labelHelper: LabelHelper) : Reducer<CurrencyState, CurrencyAction, CurrencyNews> {
    override suspend fun reduce(
        state: CurrencyState,
        action: CurrencyAction
    ): Pair<CurrencyState?, CurrencyNews?> = when (action) {

        is CurrencyAction.OnScreenOpened -> {
            // Only the title is set here. The list arrives separately through SetCurrenciesList
            // from the middleware.
            Pair(
                state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.create_account.currency_title")
                ),
                null
            )
        }

        is CurrencyAction.OnBackPressed -> {
            Pair(null, CurrencyNews.ComeBack)
        }

        is CurrencyAction.SetCurrenciesList -> {
            Pair(
                state.copy(
                    listOfCurrencies = action.currencies
                ),
                null
            )
        }

        is CurrencyAction.SetCurrenciesListAndComeBack -> {
            // Calling first throws NoSuchElementException when no item is flagged. That happens
            // when the clicked id was not in the list stored on open.
            Pair(
                state.copy(
                    listOfCurrencies = action.currencies
                ),
                CurrencyNews.ComeBackWithResult(action.currencies.first { it.isCurrencySelected })
            )
        }

        else -> Pair(null, null)
    }
}
