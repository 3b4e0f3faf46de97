package com.elredex.presentation.di.module

import org.koin.core.module.Module

/**
 * ProfileMenuViewModelDefinition fetches this store by class alone, so it must stay registered
 * under that class.
 */
internal object ProfileMenuStoreModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers the store definition in this module under the root scope qualifier
        module.factory(definition = ProfileMenuStoreDefinition)
    }
}

internal fun Module.profileMenuStoreModuleDefinition() = ProfileMenuStoreModule(this)
