/*
 * Registers the notification details dialog store in a Koin module as a factory, so every lookup
 * builds a new store through its definition object.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore

object NotificationDetailsDialogStoreModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = NotificationDetailsDialogStoreDefinition
		module.factory(definition = definition)
	}
}

internal fun Module.notificationDetailsDialogStoreModuleDefinition() = NotificationDetailsDialogStoreModule(this)
