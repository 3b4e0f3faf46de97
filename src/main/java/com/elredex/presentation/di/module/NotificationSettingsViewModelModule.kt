package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.NotificationSettingsViewModel

object NotificationSettingsViewModelModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		// The definition returns NotificationSettingsViewModel, matching the class passed below;
		// renaming one requires renaming the other.
		val definition = NotificationSettingsViewModelDefinition
		val scopeQualifier = ik.a_2.c
		val beanDefinition =
			bk.a_2(scopeQualifier, NotificationSettingsViewModel::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
