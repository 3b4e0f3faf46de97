/*
 * Orders category pairs by ascending category priority. Each argument must be a Pair whose first
 * element is a TradeInstrumentCategoryUiModel, or the casts throw ClassCastException.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel

class CategoryPriorityComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val aCategory = (a as Pair<*, *>).first as TradeInstrumentCategoryUiModel
        val bCategory = (b as Pair<*, *>).first as TradeInstrumentCategoryUiModel
        return compareValues(aCategory.categoryPriority, bCategory.categoryPriority)
    }
}
