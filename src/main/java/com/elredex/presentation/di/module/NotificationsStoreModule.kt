package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore

object NotificationsStoreModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		val definition = NotificationsStoreDefinition
		val scopeQualifier = ik.a_2.c
		// NotificationsViewModelDefinition requests this same class when it builds the view model.
		val beanDefinition =
			bk.a_2(scopeQualifier, NotificationsStore::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
