package com.elredex.presentation.di.module

import com.elredex.presentation.screens.biometric.biometricrequest.ui.BiometricRequestViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.biometricRequestViewModuleDefinition() {
    // The store is resolved once, when this view model is first created.
    viewModel { BiometricRequestViewModel(biometricRequestStore = get()) }
}
