package com.elredex.presentation.di.module

import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogStore
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The Koin definitions FeatureModule.5 calls for this screen: a new store for each view model.

internal fun Module.feedbackRateDialogStoreModuleDefinition() {
    factory { FeedbackRateDialogStore(get(), get(), get(), get()) }
}

internal fun Module.feedbackRateDialogViewModelDefinition() {
    viewModel { FeedbackRateDialogViewModel(get()) }
}
