package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The Koin definitions FeatureModule.5 calls for this screen: a new store for each view model.

internal fun Module.changeTINStoreModuleDefinition() {
    factory { ChangeTinPageStore(get(), get(), get()) }
}

internal fun Module.changeTINPageViewModuleDefinition() {
    viewModel { ChangeTinPageViewModel(get()) }
}
