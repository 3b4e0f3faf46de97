/*
 * Supplies ChartRepositoryApi as a ChartRepository built from one dependency fetched through
 * handle.get().
 */
package com.elredex.presentation.di.module

import chart.ChartRepository
import chart.ChartRepositoryApi
import definition.DefinitionParameters
import injection.Handle

object ChartRepositoryApiDefinition : Function2<Handle, DefinitionParameters, ChartRepositoryApi> {
    /**
     * Callers receive the repository only through the Api interface type.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): ChartRepositoryApi =
        ChartRepository(
            handle.get()
        )
}
