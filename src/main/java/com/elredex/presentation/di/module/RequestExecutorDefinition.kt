package com.elredex.presentation.di.module

import definition.DefinitionParameters
import app.graphql3.ApolloRequestExecutor
import app.graphql3.RequestExecutor
import injection.Handle

/**
 * Binds RequestExecutor to ApolloRequestExecutor, whose constructor dependency is resolved from
 * the handle.
 */
object RequestExecutorDefinition : Function2<Handle, DefinitionParameters, RequestExecutor> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): RequestExecutor =
        ApolloRequestExecutor(
            handle.get()
        )
}
