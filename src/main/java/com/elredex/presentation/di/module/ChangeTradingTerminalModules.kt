package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalStore
import com.elredex.presentation.screens.profilesettings.changetradingterminal.ui.ChangeTradingTerminalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The Koin definitions FeatureModule.5 calls for this screen: a new store for each view model.

internal fun Module.changeTradingTerminalStoreModuleDefinition() {
    factory { ChangeTradingTerminalStore(get(), get()) }
}

internal fun Module.changeTradingTerminalViewModuleDefinition() {
    viewModel { ChangeTradingTerminalViewModel(get()) }
}
