/*
 * Registers SpaViewModel as a Koin factory backed by SpaViewModelFactory, giving every lookup its
 * own new instance.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.spa.ui.SpaViewModel
import org.koin.core.module.Module

internal object SpaViewModelModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<SpaViewModel>(definition = SpaViewModelFactory)
    }
}

internal fun Module.spaViewModuleDefinition() = SpaViewModelModule(this)
