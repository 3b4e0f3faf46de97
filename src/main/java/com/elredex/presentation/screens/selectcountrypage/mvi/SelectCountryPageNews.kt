/*
 * Outcomes for the screen to act on: return with a chosen country, return without one, or show an
 * error, or an info message with an icon value.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.News

sealed class SelectCountryPageNews : News {
    data class ComeBackWithSelectedCountry(val country: CountryModel) : SelectCountryPageNews()
    object ComeBack : SelectCountryPageNews()
    data class ShowError(val errorMessage: String) : SelectCountryPageNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : SelectCountryPageNews()
}
