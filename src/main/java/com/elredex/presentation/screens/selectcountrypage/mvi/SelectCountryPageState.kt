/*
 * Screen state: labels start empty until OnScreenOpened fills them, and the country list starts
 * empty and not loading.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.State

data class SelectCountryPageState(
    val toolbarTitle: String = "",
    val searchLabel: String = "",
    val listOfCountries: List<CountryModel> = emptyList(),
    val isLoading: Boolean = false
) : State
