/*
 * Registers CustomizeNotificationSettingsViewModel through Koin's viewModel DSL, and because the
 * extension is internal it can be called only inside its Kotlin module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.CustomizeNotificationSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal fun Module.customizeNotificationSettingsViewModuleDefinition() {
    viewModel { CustomizeNotificationSettingsViewModel(get()) }
}
