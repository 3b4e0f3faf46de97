/*
 * Registers RequestPushPermissionsScreenViewModel through Koin's viewModel DSL, so Android keeps
 * one instance per ViewModel owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.requestpushpermissionsscreen.ui.RequestPushPermissionsScreenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.requestPushPermissionsScreenViewModuleDefinition() {
    viewModel<RequestPushPermissionsScreenViewModel>(qualifier = null) {
        // Reuses the factory definition, forwarding the Koin scope and parameters.
        RequestPushPermissionsScreenViewModelFactory.invoke(this, it)
    }
}
