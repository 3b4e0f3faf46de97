/*
 * Parcelable argument naming a news item by id; instrumentSymbol stays empty unless the caller
 * supplies one.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsDetailsArgument(
    val id: String,
    val instrumentSymbol: String = ""
) : Parcelable
