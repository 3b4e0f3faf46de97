/*
 * Registers the view model factory with Koin's viewModel DSL, so instances follow the Android
 * ViewModel lifecycle.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.verificationStubScreenViewModuleDefinition() {
    viewModel {
        // The lambda receiver is the Scope, and it holds the injection parameters.
        VerificationStubScreenViewModelFactory(
            p1 = this,
            p2 = it
        )
    }
}
