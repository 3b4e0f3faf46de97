/*
 * Builds PreferencesUseCase for the dependency graph from a SpaDataSource resolved through the
 * handle.
 */
package com.elredex.presentation.di.module

import app.config.SpaDataSource
import bf.PreferencesUseCase
import definition.DefinitionParameters
import jk.Handle

internal class PreferencesUseCaseFactory : (Handle, DefinitionParameters) -> PreferencesUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): PreferencesUseCase {
        // Its only dependency is SpaDataSource, and no repository is looked up.
        return PreferencesUseCase(
            handle.get(null, SpaDataSource::class, null)
        )
    }
}
