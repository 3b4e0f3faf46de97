/*
 * Registers SelectCountryPageViewModel through Koin's viewModel DSL, so Android keeps one instance
 * per ViewModel owner.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.selectCountryPageViewModuleDefinition() {
    viewModel<SelectCountryPageViewModel>(qualifier = null) {
        // Reuses the factory definition, passing the scope and parameters.
        SelectCountryPageViewModelFactory.invoke(this, it)
    }
}
