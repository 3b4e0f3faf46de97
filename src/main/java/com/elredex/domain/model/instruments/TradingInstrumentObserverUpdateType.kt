/*
 * Lists the kinds of change that a TradingInstrumentsObserverModel reports: general data, tick
 * prices, history or commission.
 */
package com.elredex.domain.model.instruments

enum class TradingInstrumentObserverUpdateType {
    UPDATED_INSTRUMENTS_GENERAL_DATA,
    UPDATED_INSTRUMENTS_TICK_PRICES_DATA,
    UPDATED_INSTRUMENTS_HISTORY_DATA,
    UPDATED_INSTRUMENTS_COMMISSION
}
