package com.elredex.presentation.di.module

import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The check-PIN screen's view model over its store. */
fun Module.checkPinViewModuleDefinition() {
    viewModel { CheckPinViewModel(get()) }
}
