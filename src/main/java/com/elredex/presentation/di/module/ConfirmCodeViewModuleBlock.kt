/*
 * Registers ConfirmCodeViewModel through Koin's Android viewModel DSL, so the instance is created
 * through the ViewModel machinery and kept by its owner rather than rebuilt on every request.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeViewModel
import org.koin.core.module.Module

/**
 * Registers the [ConfirmCodeViewModel] definition in the given module.
 */
object ConfirmCodeViewModuleBlock : Function1<Module, Unit> {
    /**
     * The store is resolved once per view model creation; since it is a factory definition, each
     * view model receives its own store.
     */
    private val ConfirmCodeViewModelFactory: Function2<Scope, ParametersHolder, ConfirmCodeViewModel> = { scope, parameters -> ConfirmCodeViewModel(scope.get(ConfirmCodeStore::class, null, null)) }

    override operator fun invoke(module: Module) {
        module.viewModel<ConfirmCodeViewModel>(definition = ConfirmCodeViewModelFactory)
    }

}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.confirmCodeViewModuleDefinition() = ConfirmCodeViewModuleBlock(this)
