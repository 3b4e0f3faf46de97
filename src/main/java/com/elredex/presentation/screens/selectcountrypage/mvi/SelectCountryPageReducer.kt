/*
 * Turns each page action into a pair of an optional new state and an optional one-off news event,
 * reading label texts through the injected label helper. Loading actions set the loading flag, and
 * result actions fill or clear the country list and stop loading. Navigation actions return only
 * news.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
class SelectCountryPageReducer(private val labelHelper: LabelHelper) :
    Reducer<SelectCountryPageState, SelectCountryPageAction, SelectCountryPageNews> {

    override suspend fun reduce(
        state: SelectCountryPageState,
        action: SelectCountryPageAction
    ): Pair<SelectCountryPageState?, SelectCountryPageNews?> = when (action) {

        is SelectCountryPageAction.OnScreenOpened -> {
            // Opening fills the toolbar and search texts from label keys and marks loading; the
            // list is left as is until a GetCountries or search result action sets it.
            Pair(
                state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.select_country.toolbar_title"),
                    searchLabel = labelHelper.getLabel("mobile.select_country.search_label"),
                    isLoading = true
                ), null
            )
        }

        is SelectCountryPageAction.OnCountryClicked -> {
            // A click changes no state and passes the chosen country back as news.
            Pair(
                null,
                SelectCountryPageNews.ComeBackWithSelectedCountry(action.country)
            )
        }

        is SelectCountryPageAction.OnBackPressed -> {
            Pair(null, SelectCountryPageNews.ComeBack)
        }

        is SelectCountryPageAction.OnSearchTextChanged -> {
            // Only the loading flag changes here; the current list stays until a search result
            // action replaces it.
            Pair(state.copy(isLoading = true), null)
        }

        is SelectCountryPageAction.GetCountriesSuccess -> {
            Pair(
                state.copy(
                    listOfCountries = action.countries,
                    isLoading = false
                ), null
            )
        }

        is SelectCountryPageAction.GetCountriesSuccessWithError -> {
            // Unlike the plain success case, this sends error news while still showing the list;
            // an empty message yields the list with no news.
            Pair(
                state.copy(
                    listOfCountries = action.countries,
                    isLoading = false
                ),
                if (action.errorMessage.isNotEmpty()) SelectCountryPageNews.ShowError(
                    action.errorMessage
                ) else null
            )
        }

        is SelectCountryPageAction.GetCountriesFailure -> {
            // On failure the list is cleared rather than kept, and the error message is always
            // sent as news, even if empty.
            Pair(
                state.copy(
                    listOfCountries = emptyList(),
                    isLoading = false
                ), SelectCountryPageNews.ShowError(action.errorMessage)
            )
        }

        is SelectCountryPageAction.SearchCountrySuccess -> {
            Pair(
                state.copy(
                    listOfCountries = action.newCountriesList,
                    isLoading = false
                ), null
            )
        }

        is SelectCountryPageAction.SearchCountryFailure -> {
            // A failed search also clears the list but, unlike GetCountriesFailure, sends no error
            // news.
            Pair(
                state.copy(
                    listOfCountries = emptyList(),
                    isLoading = false
                ), null
            )
        }

        is SelectCountryPageAction.ErrorNetworkConnection -> {
            // A network error keeps the current list, stops loading and shows info with the
            // network icon and the network label.
            Pair(
                state.copy(
                    isLoading = false
                ), SelectCountryPageNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel("mobile.error.network")
                )
            )
        }

        else -> {
            // Any other action returns null for both state and news.
            Pair(null, null)
        }
    }
}
