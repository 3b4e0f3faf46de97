/*
 * Enumerates supported currencies with their country codes and derives the lists that calendar and
 * news filters use.
 */
package com.elredex.domain.model.markets

import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel

enum class CurrencyType(val code: String, val countryCode: String = "") {
    USD("USD", "US"),
    CAD("CAD", "CA"),
    JPY("JPY", "JP"),
    EUR("EUR", "EU"),
    GBP("GBP", "GB"),
    AUD("AUD", "AU"),
    CHF("CHF", "CH"),
    NZD("NZD", "NZ"),
    CNY("CNY", "CN"),
    /**
     * Only entry with a lowercase code and an empty country code, yet it appears in every list
     * below.
     */
    Other("other", "");

    companion object {
        /**
         * Built in declaration order, so USD comes first and other comes last.
         */
        val ECONOMIC_CALENDAR_FILTER_CURRENCIES: List<String> = values().map { it.code }

        val ECONOMIC_CALENDAR_CURRENCIES_LIST: List<EconomicCalendarCurrenciesUiModel> =
            values().map {
                // The currency code goes in the second argument here but in the third argument of
                // the news model.
                EconomicCalendarCurrenciesUiModel("", it.code, "", it.countryCode)
            }

        val NEWS_CURRENCIES_LIST: List<NewsCurrenciesUiModel> =
            values().map {
                NewsCurrenciesUiModel("", "", it.code, it.countryCode)
            }
    }

}
