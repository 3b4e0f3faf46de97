/*
 * Handle and DefinitionParameters are aliases for Koin's Scope and ParametersHolder; invoke
 * constructs a new TradingInstrumentCategoryRemoteMapper with no arguments, so both inputs are
 * ignored and nothing is resolved from the scope.
 */
package com.elredex.presentation.di.module

import app.instrument.mapper.TradingInstrumentCategoryRemoteMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

private object TradingInstrumentCategoryRemoteMapperFactory :
    Function2<Handle, DefinitionParameters, TradingInstrumentCategoryRemoteMapper> {
    override fun invoke(
        p1: Handle,
        p2: DefinitionParameters,
    ): TradingInstrumentCategoryRemoteMapper {
        return TradingInstrumentCategoryRemoteMapper()
    }
}
