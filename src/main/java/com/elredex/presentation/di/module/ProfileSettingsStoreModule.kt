package com.elredex.presentation.di.module

import org.koin.core.module.Module

/**
 * ProfileSettingsViewModelDefinition fetches this store by class alone, so it must stay registered
 * under that class.
 */
internal object ProfileSettingsStoreModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers the store definition in this module under the root scope qualifier
        module.factory(definition = ProfileSettingsStoreDefinition)
    }
}

internal fun Module.profileSettingsStoreModuleDefinition() = ProfileSettingsStoreModule(this)
