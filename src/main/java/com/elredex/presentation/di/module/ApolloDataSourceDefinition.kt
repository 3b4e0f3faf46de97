/*
 * Koin definition that constructs ApolloDataSourceImpl, exposed as ApolloDataSource, from one
 * dependency resolved in the calling scope.
 */
package com.elredex.presentation.di.module

import data.remote.apollo.ApolloDataSource
import data.remote.apollo.ApolloDataSourceImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

object ApolloDataSourceDefinition : Function2<Handle, DefinitionParameters, ApolloDataSource> {
    /**
     * Koin infers the requested type from the constructor parameter and throws if the scope cannot
     * resolve it.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): ApolloDataSource =
        ApolloDataSourceImpl(
            handle.get()
        )
}
