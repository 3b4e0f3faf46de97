/*
 * Registers ConnectedServicesViewModel with Koin's Android viewModel DSL, injecting the store
 * whose type is inferred from the constructor.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.ConnectedServicesViewModel
import org.koin.core.module.Module

/**
 * Registers the [ConnectedServicesViewModel] definition in the given module.
 */
object ConnectedServicesViewModuleBlock : Function1<Module, Unit> {
    /**
     * The parameters holder is ignored, so values passed at injection time never reach the view
     * model.
     */
    private val ConnectedServicesViewModelFactory: Function2<Scope, ParametersHolder, ConnectedServicesViewModel> = { scope, parameters -> ConnectedServicesViewModel(scope.get()) }

    override operator fun invoke(module: Module) {
                // Unlike the store's factory, this instance is held by its ViewModelStoreOwner
                // across configuration changes.
                module.viewModel(definition = ConnectedServicesViewModelFactory)
    }

}

internal fun Module.connectedServicesViewModuleDefinition() = ConnectedServicesViewModuleBlock(this)
