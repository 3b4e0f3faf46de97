/*
 * Using Koin's Scope and ParametersHolder under the Handle and DefinitionParameters aliases, each
 * call returns a new UpcomingEventMapper and reads neither argument.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import upcomingevents.UpcomingEventMapper

private object UpcomingEventMapperFactory :
    Function2<Handle, DefinitionParameters, UpcomingEventMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): UpcomingEventMapper {
        return UpcomingEventMapper()
    }
}
