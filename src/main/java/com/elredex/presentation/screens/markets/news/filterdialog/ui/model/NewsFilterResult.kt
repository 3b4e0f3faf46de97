/*
 * Wraps a mutable list of currency strings that clear and isEmpty act on directly.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui.model

data class NewsFilterResult(
    val currencies: MutableList<String> = mutableListOf()
) {

    fun clear() = currencies.clear()

    fun isEmpty() = currencies.isEmpty()
}
