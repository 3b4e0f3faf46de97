/*
 * Registers SpaStore as a Koin factory through SpaStoreFactory, and the internal extension applies
 * that registration to its receiver Module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.spa.mvi.SpaStore
import org.koin.core.module.Module

internal object SpaStoreModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SpaStore>(definition = SpaStoreFactory)
    }
}

internal fun Module.spaStoreModuleDefinition() = SpaStoreModule(this)
