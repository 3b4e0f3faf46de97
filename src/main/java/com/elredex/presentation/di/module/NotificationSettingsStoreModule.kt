/*
 * Registers the notification settings store as a Koin factory, so each lookup gets a new instance
 * built by its definition object.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore

object NotificationSettingsStoreModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = NotificationSettingsStoreDefinition
		module.factory(definition = definition)
	}
}

internal fun Module.notificationSettingsStoreModuleDefinition() = NotificationSettingsStoreModule(this)
