package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.ChangeLanguagePageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.changeLanguagePageViewModuleDefinition() {
    // One store per view model, taken from the factory in changeLanguageStoreModule.
    viewModel { ChangeLanguagePageViewModel(get()) }
}
