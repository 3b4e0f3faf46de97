/*
 * Builds a ProfileSettingsStore from eight scope lookups, and ProfileSettingsStoreModule registers
 * it as a factory.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsStore
import org.koin.core.parameter.ParametersHolder
internal object ProfileSettingsStoreDefinition : (Scope, ParametersHolder) -> ProfileSettingsStore {
    /**
     * Each get() takes its type from the constructor parameter in that position, so every
     * parameter type needs a definition in the scope.
     */
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): ProfileSettingsStore =
        ProfileSettingsStore(
            handle.get(),
            handle.get(),
            handle.get(),
            handle.get(),
            handle.get(),
            handle.get(),
            handle.get(),
            handle.get(),
        )
}
