/*
 * Registers ResetPasswordEmailViewModel through Koin's viewModel DSL, so Android keeps one
 * instance per ViewModel owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.resetPasswordEmailViewModuleDefinition() {
    viewModel<ResetPasswordEmailViewModel>(qualifier = null) {
        // Reuses the factory definition, passing the scope and parameters.
        ResetPasswordEmailViewModelFactory.invoke(this, it)
    }
}
