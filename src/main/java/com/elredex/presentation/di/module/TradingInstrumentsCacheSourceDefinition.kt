package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import app.instruments.TradingInstrumentsCache
import app.instruments.TradingInstrumentsCacheSource

/**
 * Builds TradingInstrumentsCache behind TradingInstrumentsCacheSource; both constructor parameter
 * types must be resolvable from the handle.
 */
object TradingInstrumentsCacheSourceDefinition : Function2<Handle, DefinitionParameters, TradingInstrumentsCacheSource> {
    override fun invoke(
        handle: Handle,
        parameters: DefinitionParameters
    ): TradingInstrumentsCacheSource =
        TradingInstrumentsCache(
            handle.get(),
            handle.get()
        )
}
