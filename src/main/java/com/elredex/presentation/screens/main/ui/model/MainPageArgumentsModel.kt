/*
 * Bundles a required item ID with an optional trade symbol that defaults to null.
 */
package com.elredex.presentation.screens.main.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can go into an Android Bundle.
 */
@Parcelize
data class MainPageArgumentsModel(
    val mainPageItemID: String,
    val tradeSymbol: String? = null
) : Parcelable
