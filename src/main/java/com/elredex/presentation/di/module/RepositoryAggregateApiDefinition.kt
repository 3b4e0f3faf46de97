/*
 * Builds RepositoryAggregateApi as a RepositoryAggregate from four dependencies, each fetched with
 * handle.get().
 */
package com.elredex.presentation.di.module

import aggregate.RepositoryAggregate
import aggregate.RepositoryAggregateApi
import definition.DefinitionParameters
import injection.Handle

object RepositoryAggregateApiDefinition : Function2<Handle, DefinitionParameters, RepositoryAggregateApi> {
    /**
     * All four lookups run before construction, so any lookup that fails prevents the aggregate
     * from being built.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): RepositoryAggregateApi =
        RepositoryAggregate(
            handle.get(),
            handle.get(),
            handle.get(),
            handle.get()
        )
}
