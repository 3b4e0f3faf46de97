/*
 * Registers CreateAccountFinalViewModel with Koin's Android viewModel DSL, wiring it to
 * CreateAccountFinalStore looked up by class.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import com.elredex.presentation.screens.createaccount.final_.ui.CreateAccountFinalViewModel
import org.koin.core.module.Module

/**
 * Registers the [CreateAccountFinalViewModel] definition in the given module.
 */
object CreateAccountFinalViewModuleBlock : Function1<Module, Unit> {
    /**
     * Runs when the view model is first created for an owner; because the store is a factory, each
     * view model gets a separate store and none is shared between view model instances.
     */
    private val CreateAccountFinalViewModelFactory: Function2<Scope, ParametersHolder, CreateAccountFinalViewModel> = { scope, parameters -> CreateAccountFinalViewModel(scope.get(CreateAccountFinalStore::class, null, null)) }

    override operator fun invoke(module: Module) {
        module.viewModel<CreateAccountFinalViewModel>(definition = CreateAccountFinalViewModelFactory)
    }

}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.createAccountFinalViewModuleDefinition() = CreateAccountFinalViewModuleBlock(this)
