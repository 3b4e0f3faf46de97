/*
 * Registers AllNewsStoreFactory as a Koin factory, so each lookup of an AllNewsStore constructs a
 * new one.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

object AllNewsStoreModule : (Module) -> Unit {
    /**
     * The object can be passed as the definition because it implements Koin's (Scope,
     * ParametersHolder) function type.
     */
    override fun invoke(module: Module): Unit =
        with(module) { factory(definition = AllNewsStoreFactory) }
}

/** What FeatureModule's module block calls. */
internal fun Module.allNewsStoreModuleDefinition() = AllNewsStoreModule(this)
