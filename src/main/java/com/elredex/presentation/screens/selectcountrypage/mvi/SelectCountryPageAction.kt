/*
 * Lists every action the select-country screen uses: UI events go to the middleware, which answers
 * with the result actions below. Only OnScreenOpened and OnSearchTextChanged are handled by
 * SelectCountryPageMiddleware's effect, and any other action gets null there.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.Action

sealed class SelectCountryPageAction : Action {

    // From UI
    object OnScreenOpened : SelectCountryPageAction()
    data class OnCountryClicked(val country: CountryModel) : SelectCountryPageAction()
    object OnBackPressed : SelectCountryPageAction()
    data class OnSearchTextChanged(val searchText: String) : SelectCountryPageAction()

    // From Middleware
    data class GetCountriesSuccess(val countries: List<CountryModel>) : SelectCountryPageAction()
    data class GetCountriesSuccessWithError(
        val countries: List<CountryModel>,
        val errorMessage: String
    ) : SelectCountryPageAction()

    data class GetCountriesFailure(val errorMessage: String) : SelectCountryPageAction()
    data class SearchCountrySuccess(val newCountriesList: List<CountryModel>) :
        SelectCountryPageAction()

    object ErrorNetworkConnection : SelectCountryPageAction()
    /**
     * Covers both an empty cache and a search with no prefix match.
     */
    object SearchCountryFailure : SelectCountryPageAction()
}
