package com.elredex.presentation.di.module

import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogStore
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.ui.MainRateAppDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The Koin definitions FeatureModule.5 calls for this screen: a new store for each view model.

internal fun Module.mainRateAppDialogStoreModuleDefinition() {
    factory { MainRateAppDialogStore(get(), get()) }
}

internal fun Module.mainRateAppDialogViewModelDefinition() {
    viewModel { MainRateAppDialogViewModel(get()) }
}
