package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.notificationshistory.notifications.ui.NotificationsViewModel

object NotificationsViewModelModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		// Returns NotificationsViewModel, the same class passed to the bean definition below; keep
		// them paired.
		val definition = NotificationsViewModelDefinition
		val scopeQualifier = ik.a_2.c
		val beanDefinition =
			bk.a_2(scopeQualifier, NotificationsViewModel::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
