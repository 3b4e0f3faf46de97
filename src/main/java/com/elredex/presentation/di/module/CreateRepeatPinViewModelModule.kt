/*
 * Registers CreateRepeatPinViewModel through Koin's viewModel DSL, resolving its single argument
 * by type at creation.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.createRepeatPinViewModuleDefinition() {
    viewModel { CreateRepeatPinViewModel(get()) }
}
