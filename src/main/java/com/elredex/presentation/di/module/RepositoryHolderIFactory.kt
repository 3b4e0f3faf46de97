/*
 * Builds RepositoryHolderI for the dependency graph around an AuthApi resolved from the handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import jk.Handle
import app.repository.RepositoryHolderI
import app.auth.AuthApi

internal class RepositoryHolderIFactory : (Handle, DefinitionParameters) -> RepositoryHolderI {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): RepositoryHolderI {
        // Distinct from RepositoryHolderFactory, because this type takes an AuthApi rather than a
        // RateAppRepository.
        return RepositoryHolderI(
            handle.get(null, AuthApi::class, null)
        )
    }
}
