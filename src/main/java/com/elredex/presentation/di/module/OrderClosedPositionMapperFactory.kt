package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import position.OrderClosedPositionMapper

private object OrderClosedPositionMapperFactory : Function2<Handle, DefinitionParameters, OrderClosedPositionMapper> {
    /**
     * Has no dependencies: each invoke constructs a new OrderClosedPositionMapper from scratch.
     */
    override fun invoke(p1: Handle, p2: DefinitionParameters): OrderClosedPositionMapper {
        return OrderClosedPositionMapper()
    }
}
