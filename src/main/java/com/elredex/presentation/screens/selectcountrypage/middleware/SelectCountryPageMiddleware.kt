/*
 * Turns screen actions into result actions: opening the screen fetches countries and caches them
 * in listOfCountries, and each search-text change filters that cache. Until a fetch succeeds with
 * a non-empty list, every search yields SearchCountryFailure.
 */
package com.elredex.presentation.screens.selectcountrypage.middleware

import android.content.Context
import countries.GetAllCountriesUseCase
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction.*
import labels.LabelHelper
import extensions.toErrorMessage
import app.domain.grace.AppUtils
class SelectCountryPageMiddleware(
    private val context: Context,
    private val getAllCountriesUseCase: GetAllCountriesUseCase,
    private val labelHelper: LabelHelper
) : Middleware<SelectCountryPageAction>() {

    // Helper Variables
    var listOfCountries: List<CountryModel> = emptyList()

    override suspend fun effect(action: SelectCountryPageAction): SelectCountryPageAction? {
        return when (action) {
            is OnScreenOpened -> getAllCountries()
            is OnSearchTextChanged -> searchForCountry(action.searchText)
            else -> null
        }
    }

    private suspend fun getAllCountries(): SelectCountryPageAction {
        // Offline returns early, so the use case is never called and the cache stays as it was.
        if (!AppUtils.isNetworkConnected(context)) return ErrorNetworkConnection
        return try {
            when (val result = getAllCountriesUseCase(Unit)) {
                is Result.Success -> {
                    listOfCountries = result.value
                    // A Success that still carries errors yields GetCountriesSuccessWithError with
                    // the same countries.
                    if (result.errors.isNullOrEmpty())
                        GetCountriesSuccess(result.value)
                    else GetCountriesSuccessWithError(
                        result.value,
                        result.errors.toErrorMessage()
                    )
                }
                is Result.Failure -> GetCountriesFailure(result.errors.toErrorMessage())
            }
        } catch (e: Exception) {
            // An exception from the use case or from error mapping becomes a failure with the
            // default label text.
            GetCountriesFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    private fun searchForCountry(searchText: String): SelectCountryPageAction {
        return when {
            listOfCountries.isEmpty() -> SearchCountryFailure
            searchText.isEmpty() -> SearchCountrySuccess(listOfCountries)
            else -> {
                val newCountriesList = listOfCountries
                    .filter { it.name.startsWith(searchText, true) }
                if (newCountriesList.isEmpty()) {
                    SearchCountryFailure
                } else {
                    SearchCountrySuccess(newCountriesList)
                }
            }
        }
    }
}
