/*
 * With Koin's Scope and ParametersHolder aliased as Handle and DefinitionParameters, each call
 * builds a new OrderClosedPositionMapper and reads neither argument.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import mapping.OrderClosedPositionMapper

private object OrderClosedPositionMapperFactory : Function2<Handle, DefinitionParameters, OrderClosedPositionMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): OrderClosedPositionMapper {
        return OrderClosedPositionMapper()
    }
}
