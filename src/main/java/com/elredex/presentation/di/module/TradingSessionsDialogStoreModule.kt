/*
 * Registers a Koin factory for the trading sessions dialog store, which takes its two helpers from
 * the container.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogStore
import org.koin.dsl.module

val tradingSessionsDialogStoreModule = module {
    factory {
        TradingSessionsDialogStore(
            labelHelper = get(),
            instrumentHelper = get()
        )
    }
}
