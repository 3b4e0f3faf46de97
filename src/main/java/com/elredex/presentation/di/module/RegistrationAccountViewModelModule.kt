/*
 * Registers RegistrationAccountViewModel through Koin's viewModel DSL, so Android keeps one
 * instance per ViewModel owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.registrationAccountViewModelDefinition() {
    viewModel<RegistrationAccountViewModel>(qualifier = null) {
        // Reuses the factory definition, passing the scope and parameters.
        RegistrationAccountViewModelFactory.invoke(this, it)
    }
}
