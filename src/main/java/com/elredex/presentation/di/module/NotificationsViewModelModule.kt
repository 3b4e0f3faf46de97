/*
 * Registers the notifications view model through Koin's Android viewModel DSL.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.core.module.Module

import com.elredex.presentation.screens.notificationshistory.notifications.ui.NotificationsViewModel

object NotificationsViewModelModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = NotificationsViewModelDefinition
		module.viewModel(definition = definition)
	}
}

/**
 * Extension that applies this registration to the receiver module with a plain call.
 */
internal fun Module.notificationsViewModelDefinition() = NotificationsViewModelModule(this)
