/*
 * Holds three display titles (upcoming events, show-more and top news), each defaulting to an
 * empty string.
 */
package com.elredex.presentation.screens.markets.main.ui.model

data class MarketsUIModel(
    val upcomingEventsTitle: String = "",
    val showMoreTitle: String = "",
    val topNewsTitle: String = "",
)
