/*
 * Koin definition that binds RequestExecutor to ApolloRequestExecutor, whose single dependency
 * comes from the scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.graphql3.ApolloRequestExecutor
import app.graphql3.RequestExecutor
import org.koin.core.scope.Scope as Handle

object RequestExecutorDefinition : Function2<Handle, DefinitionParameters, RequestExecutor> {
    /**
     * Koin throws, rather than passing null, when that dependency has no definition.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): RequestExecutor =
        ApolloRequestExecutor(
            handle.get()
        )
}
