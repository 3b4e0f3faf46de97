/*
 * Orders instrument row models by ascending popularity. Any argument that is not a
 * TradeInstrumentUiModel makes the cast throw ClassCastException.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

class InstrumentPopularityComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val aInstrument = a as TradeInstrumentUiModel
        val bInstrument = b as TradeInstrumentUiModel
        return compareValues(aInstrument.instrumentPopularity, bInstrument.instrumentPopularity)
    }
}
