/*
 * Supplies RepositoryHolder to the dependency graph, holding the RateAppRepository that the handle
 * resolves.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import data.repository.rateapp.RateAppRepository
import jk.Handle
import app.viewmodel.RepositoryHolder

internal class RepositoryHolderFactory : (Handle, DefinitionParameters) -> RepositoryHolder {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): RepositoryHolder {
        // Same shape as the use-case factories: one class lookup, with null in the other two
        // arguments.
        return RepositoryHolder(
            handle.get(null, RateAppRepository::class, null)
        )
    }
}
