/*
 * Provides SsoDataSource as an ApolloSsoDataSource constructed with one dependency from
 * handle.get().
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import remote.apollo.ApolloSsoDataSource
import remote.apollo.SsoDataSource

object SsoDataSourceDefinition : Function2<Handle, DefinitionParameters, SsoDataSource> {
    /**
     * A fresh object is created on each invocation.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): SsoDataSource =
        ApolloSsoDataSource(
            handle.get()
        )
}
