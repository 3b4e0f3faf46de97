package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.changepassword.ui.ChangePasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.changePasswordViewModuleDefinition() {
    // Each new view model receives a fresh ChangePasswordStore from the factory.
    viewModel { ChangePasswordViewModel(get()) }
}
