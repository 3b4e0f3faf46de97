/*
 * Wraps a currency list as one Parcelable value for Bundle passing.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyArgument(
    val listOfCurrencies: List<CurrencyUiModel>,
) : Parcelable
