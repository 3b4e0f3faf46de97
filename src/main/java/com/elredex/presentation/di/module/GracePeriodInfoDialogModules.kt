package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogStore
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The Koin definitions FeatureModule.5 calls for this screen: a new store for each view model.

internal fun Module.gracePeriodInfoDialogStoreDefinition() {
    factory { GracePeriodInfoDialogStore(get(), get()) }
}

internal fun Module.gracePeriodInfoDialogViewModelDefinition() {
    viewModel { GracePeriodInfoDialogViewModel(get()) }
}
