/*
 * Builds an AllNewsStore for Koin by resolving all fifteen of its constructor dependencies from
 * the scope it is given, and AllNewsStoreModule registers it as a factory definition.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsStore

object AllNewsStoreFactory : (Scope, ParametersHolder) -> AllNewsStore {
    /**
     * Each handle.get() infers its type from the constructor parameter it fills, so every one of
     * those types must be defined in a loaded module, or Koin throws when the store is created;
     * parameters is never read.
     */
    override fun invoke(handle: Scope, parameters: ParametersHolder): AllNewsStore =
        AllNewsStore(
            context = handle.get(),
            labelHelper = handle.get(),
            marketsHelper = handle.get(),
            instrumentHelper = handle.get(),
            getFirstNewsUseCase = handle.get(),
            getCachedNewsUseCase = handle.get(),
            allNewsInstrumentsObserver = handle.get(),
            delayUseCase = handle.get(),
            getMoreNewsUseCase = handle.get(),
            getPricesHistoryUseCase = handle.get(),
            dailyChangeHelper = handle.get(),
            sendAnalyticsEvent = handle.get(),
            startSocketConnectionUseCase = handle.get(),
            stopSocketConnectionUseCase = handle.get(),
            allNewsAccountObserver = handle.get()
        )
}
