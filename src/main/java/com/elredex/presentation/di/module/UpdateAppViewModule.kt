/*
 * Adds the update-app ViewModel to the calling module, which needs the store definition registered
 * too, or resolution fails.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.updateapp.ui.UpdateAppViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.updateAppViewModuleDefinition() {
    viewModel {
        UpdateAppViewModel(
            updateAppStore = get()
        )
    }
}
