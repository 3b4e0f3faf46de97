/*
 * Wires graphql.DataSource to DataSourceImpl, passing one dependency obtained from the handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import graphql.DataSource
import graphql.DataSourceImpl
import injection.Handle

object DataSourceDefinition : Function2<Handle, DefinitionParameters, DataSource> {
    /**
     * Returns the implementation typed as the DataSource interface.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): DataSource =
        DataSourceImpl(
            handle.get()
        )
}
