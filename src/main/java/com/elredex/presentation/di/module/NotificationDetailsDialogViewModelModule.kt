/*
 * Registers the notification details dialog view model through Koin's Android viewModel DSL, with
 * the definition object serving as the builder.
 */
package com.elredex.presentation.di.module

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.core.module.Module

import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogViewModel

object NotificationDetailsDialogViewModelModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = NotificationDetailsDialogViewModelDefinition
		module.viewModel(definition = definition)
	}
}

/**
 * Applies the registration to the receiver module.
 */
internal fun Module.notificationDetailsDialogViewModelDefinition() = NotificationDetailsDialogViewModelModule(this)
