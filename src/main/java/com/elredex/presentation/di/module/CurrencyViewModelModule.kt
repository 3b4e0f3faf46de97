/*
 * Registers CurrencyViewModel through Koin's viewModel DSL, scoping it to the Android ViewModel
 * owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.currency.ui.CurrencyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.currencyViewModuleDefinition() {
    viewModel { CurrencyViewModel(get()) }
}
