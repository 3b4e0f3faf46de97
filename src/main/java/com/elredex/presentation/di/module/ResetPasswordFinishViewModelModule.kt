/*
 * Registers ResetPasswordFinishViewModel through Koin's viewModel DSL, so Android keeps one
 * instance per ViewModel owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.resetPasswordFinishViewModuleDefinition() {
    viewModel<ResetPasswordFinishViewModel>(qualifier = null) {
        // Reuses the factory definition, forwarding the Koin scope and parameters.
        ResetPasswordFinishViewModelFactory.invoke(this, it)
    }
}
