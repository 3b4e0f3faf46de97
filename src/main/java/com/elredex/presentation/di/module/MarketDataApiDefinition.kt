/*
 * Koin definition that returns a new MarketDataApiImpl as MarketDataApi.
 */
package com.elredex.presentation.di.module

import api.MarketDataApi
import api.MarketDataApiImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

object MarketDataApiDefinition : Function2<Handle, DefinitionParameters, MarketDataApi> {
    /**
     * Nothing is resolved from the scope here because the constructor takes no arguments.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): MarketDataApi =
        MarketDataApiImpl()
}
