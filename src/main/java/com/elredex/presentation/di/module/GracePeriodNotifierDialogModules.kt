package com.elredex.presentation.di.module

import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogStore
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The Koin definitions FeatureModule calls for the main page's grace-period notifier: a new store
// for each view model.

internal fun Module.gracePeriodNotifierDialogStoreDefinition() {
    factory { GracePeriodNotifierDialogStore(get(), get()) }
}

internal fun Module.gracePeriodNotifierDialogViewModelDefinition() {
    viewModel { GracePeriodNotifierDialogViewModel(get()) }
}
