/*
 * Registers AdditionalScreenViewModel as a Koin factory, so each lookup builds a new view model
 * through AdditionalScreenViewModelFactory; the Module extension applies this registration to its
 * receiver.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import org.koin.core.module.Module

internal object AdditionalScreenViewModuleBlock : Function1<Module, Unit> {
	override fun invoke(receiver: Module) {
		val module = receiver
		module.factory<AdditionalScreenViewModel> { AdditionalScreenViewModelFactory.invoke(this,it) }
	}
}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.additionalScreenViewModuleDefinition() = AdditionalScreenViewModuleBlock(this)
