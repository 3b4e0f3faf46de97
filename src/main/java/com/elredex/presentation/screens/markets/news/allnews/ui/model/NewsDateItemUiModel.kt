/*
 * A date header row, whose dateName serves as both its identity and its content.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui.model

data class NewsDateItemUiModel(
    val dateName: String
) : DisplayableALlNews
