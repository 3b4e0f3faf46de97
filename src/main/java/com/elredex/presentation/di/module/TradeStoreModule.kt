/*
 * Registers a Koin factory that builds the trade screen's store, resolving each named constructor
 * argument from the container by its type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.main.mvi.TradeStore
import org.koin.dsl.module

val tradeStoreModule = module {
    // A factory, not a single, so every resolution creates a new store with its own state. A
    // missing binding for any argument fails only when the store is resolved.
    factory {
        TradeStore(
            context = get(),
            labelHelper = get(),
            accountObserver = get(),
            socketObserver = get(),
            allAccountsAdapterRef = get(),
            depositUseCase = get(),
            getWebViewHostUseCase = get(),
            instrumentHelper = get(),
            tradeHelper = get(),
            preference = get(),
            spaPresenter = get(),
            delayUseCase = get(),
            getUserUseCase = get(),
            getAccountUseCase = get(),
            configProvider = get(),
            analyticsUseCase = get(),
            instrumentsObserver = get(),
            trade2SpaInteractor = get(),
            dateTimeHelper = get()
        )
    }
}
