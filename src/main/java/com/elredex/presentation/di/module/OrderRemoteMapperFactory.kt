/*
 * Produces a fresh OrderRemoteMapper every time it is invoked and consults neither the handle nor
 * the parameters.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import order.OrderRemoteMapper

private object OrderRemoteMapperFactory : Function2<Handle, DefinitionParameters, OrderRemoteMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): OrderRemoteMapper {
        return OrderRemoteMapper()
    }
}
