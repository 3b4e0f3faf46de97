package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.CustomizeNotificationSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val customizeNotificationSettingsViewModule = module {
    // Scoped to its owner, so rotation keeps the same ViewModel.
    viewModel { CustomizeNotificationSettingsViewModel(get()) }
}
