/*
 * Screen state holding the toolbar title and the currency list, both empty until the reducer
 * applies the open and list actions.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

data class CurrencyState(
    val toolbarTitle: String = "",

    val listOfCurrencies: List<CurrencyUiModel> = emptyList()

): State
