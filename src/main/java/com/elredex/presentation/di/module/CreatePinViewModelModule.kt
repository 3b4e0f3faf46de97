/*
 * Registers CreatePinViewModel through Koin's viewModel DSL, which scopes it to the Android
 * ViewModel owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createpin.ui.CreatePinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.createPinViewModuleDefinition() {
    viewModel { CreatePinViewModel(get()) }
}
