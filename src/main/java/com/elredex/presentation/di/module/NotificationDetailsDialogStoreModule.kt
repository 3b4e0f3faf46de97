package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore

object NotificationDetailsDialogStoreModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		val definition = NotificationDetailsDialogStoreDefinition
		val scopeQualifier = ik.a_2.c
		// Keyed by NotificationDetailsDialogStore::class, the same class the view model definition
		// passes to obtain its store.
		val beanDefinition =
			bk.a_2(scopeQualifier, NotificationDetailsDialogStore::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
