/*
 * Registers the notification settings view model through Koin's Android viewModel DSL, using the
 * definition object as the builder.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.core.module.Module

import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.NotificationSettingsViewModel

object NotificationSettingsViewModelModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = NotificationSettingsViewModelDefinition
		module.viewModel(definition = definition)
	}
}

/**
 * Applies the view model registration to the receiver module.
 */
internal fun Module.notificationSettingsViewModuleDefinition() = NotificationSettingsViewModelModule(this)
