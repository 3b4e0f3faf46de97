package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore

object NotificationSettingsStoreModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		val definition = NotificationSettingsStoreDefinition
		val scopeQualifier = ik.a_2.c
		// NotificationSettingsViewModelDefinition requests NotificationSettingsStore::class, so
		// this key must keep naming that store type.
		val beanDefinition =
			bk.a_2(scopeQualifier, NotificationSettingsStore::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
