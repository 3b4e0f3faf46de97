/*
 * Registers AdditionalScreenStore as a Koin factory built by AdditionalScreenStoreFactory, and
 * exposes that registration as a Module extension, which must be applied before the module is
 * loaded.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import org.koin.core.module.Module

internal object AdditionalScreenStoreModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AdditionalScreenStore> { AdditionalScreenStoreFactory.invoke(this,it) }
	}
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.additionalScreenStoreModuleDefinition() = AdditionalScreenStoreModuleBlock(this)
