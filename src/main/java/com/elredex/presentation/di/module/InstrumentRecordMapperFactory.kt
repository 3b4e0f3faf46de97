/*
 * Handle and DefinitionParameters are aliases here for Koin's Scope and ParametersHolder; the
 * factory builds a new InstrumentRecordMapper per call and reads neither.
 */
package com.elredex.presentation.di.module

import app.instrument.mapper.InstrumentRecordMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

private object InstrumentRecordMapperFactory :
    Function2<Handle, DefinitionParameters, InstrumentRecordMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): InstrumentRecordMapper {
        return InstrumentRecordMapper()
    }
}
