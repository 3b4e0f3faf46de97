/*
 * Registers the welcome page view model factory with Koin's viewModel DSL, so instances follow the
 * Android ViewModel lifecycle.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.welcomePageViewModuleDefinition() {
    viewModel {
        WelcomePageViewModelFactory(
            p1 = this,
            p2 = it
        )
    }
}
