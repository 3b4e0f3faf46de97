/*
 * Registers CreateAccountMainViewModel with Koin's Android viewModel DSL, passing it a
 * CreateAccountMainStore resolved by class.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainViewModel
import org.koin.core.module.Module

/**
 * Registers the [CreateAccountMainViewModel] definition in the given module.
 */
object CreateAccountMainViewModuleBlock : Function1<Module, Unit> {
    /**
     * Called when the owner first needs the view model; the store lookup happens here, so a
     * missing store binding surfaces as a failure when the view model is created.
     */
    private val CreateAccountMainViewModelFactory: Function2<Scope, ParametersHolder, CreateAccountMainViewModel> = { scope, parameters -> CreateAccountMainViewModel(scope.get(CreateAccountMainStore::class, null, null)) }

    override operator fun invoke(module: Module) {
        module.viewModel<CreateAccountMainViewModel>(definition = CreateAccountMainViewModelFactory)
    }

}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.createAccountMainViewModuleDefinition() = CreateAccountMainViewModuleBlock(this)
