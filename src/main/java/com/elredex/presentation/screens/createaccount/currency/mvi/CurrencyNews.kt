/*
 * One-off events from the reducer for leaving the currency screen, either plainly on back or with
 * the picked currency.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

sealed class CurrencyNews: News {
    object ComeBack: CurrencyNews()

    data class ComeBackWithResult(
        val selectedCurrency: CurrencyUiModel,
    ): CurrencyNews()
}
