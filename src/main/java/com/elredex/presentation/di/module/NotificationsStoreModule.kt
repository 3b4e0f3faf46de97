/*
 * Registers the notifications history store as a Koin factory, so every lookup, such as the view
 * model's, builds a new store.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore

object NotificationsStoreModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = NotificationsStoreDefinition
		module.factory(definition = definition)
	}
}

internal fun Module.notificationsStoreModuleDefinition() = NotificationsStoreModule(this)
