package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogViewModel

object NotificationDetailsDialogViewModelModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		val definition = NotificationDetailsDialogViewModelDefinition
		val scopeQualifier = ik.a_2.c
		// Pairs NotificationDetailsDialogViewModelDefinition with the
		// NotificationDetailsDialogViewModel class; the two must name the same type.
		val beanDefinition =
			bk.a_2(scopeQualifier, NotificationDetailsDialogViewModel::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
