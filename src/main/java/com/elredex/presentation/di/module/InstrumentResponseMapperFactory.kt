/*
 * With Handle and DefinitionParameters aliased to Koin's Scope and ParametersHolder, each invoke
 * constructs a new InstrumentResponseMapper and leaves both arguments unused.
 */
package com.elredex.presentation.di.module

import app.instrument.mapper.InstrumentResponseMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

private object InstrumentResponseMapperFactory :
    Function2<Handle, DefinitionParameters, InstrumentResponseMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): InstrumentResponseMapper {
        return InstrumentResponseMapper()
    }
}
