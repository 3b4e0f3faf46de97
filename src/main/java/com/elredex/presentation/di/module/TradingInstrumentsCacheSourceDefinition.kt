/*
 * Koin definition that constructs TradingInstrumentsCache, bound as TradingInstrumentsCacheSource,
 * from two dependencies resolved in the current scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import app.instruments.TradingInstrumentsCache
import app.instruments.TradingInstrumentsCacheSource

object TradingInstrumentsCacheSourceDefinition : Function2<Handle, DefinitionParameters, TradingInstrumentsCacheSource> {
    /**
     * Both get() calls infer their types from the constructor parameters and throw if the scope
     * lacks a matching definition.
     */
    override fun invoke(
        handle: Handle,
        parameters: DefinitionParameters
    ): TradingInstrumentsCacheSource =
        TradingInstrumentsCache(
            handle.get(),
            handle.get()
        )
}
