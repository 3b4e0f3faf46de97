/*
 * Produces the AuthorizationRemoteDataSource by constructing AuthorizationRemoteDataSourceImpl
 * with a single dependency obtained from the handle.
 */
package com.elredex.presentation.di.module

import authorization.AuthorizationRemoteDataSource
import authorization.AuthorizationRemoteDataSourceImpl
import definition.DefinitionParameters
import injection.Handle

object AuthorizationRemoteDataSourceDefinition : Function2<Handle, DefinitionParameters, AuthorizationRemoteDataSource> {
    /**
     * Each invocation builds a fresh instance; whether it is shared is decided where this function
     * is registered.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): AuthorizationRemoteDataSource =
        AuthorizationRemoteDataSourceImpl(
            handle.get()
        )
}
