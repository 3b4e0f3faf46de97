/*
 * Collects the chosen volatility levels and currency strings in mutable lists that callers fill in
 * place, clear and test for emptiness.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

data class EconomicCalendarFilterResult(
    val volatility: MutableList<Int> = mutableListOf(),
    val currencies : MutableList<String> = mutableListOf()
){
    fun clear(){
        volatility.clear()
        currencies.clear()
    }

    /**
     * True only when both lists are empty.
     */
    fun isEmpty() : Boolean = volatility.isEmpty() && currencies.isEmpty()
}
