/*
 * Adds DarkModeDialogViewModel to a Koin module as a view-model definition; calling the object or
 * the extension on a module registers it.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.darkmodedialog.ui.DarkModeDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object DarkModeDialogViewModelModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // The one constructor argument is resolved by Koin from its parameter type.
        p1.viewModel { DarkModeDialogViewModel(get()) }
    }
}

internal fun Module.darkModeDialogViewModelDefinition() = DarkModeDialogViewModelModule(this)
