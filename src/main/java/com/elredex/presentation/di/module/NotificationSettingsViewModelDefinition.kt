package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.NotificationSettingsViewModel
import definition.a_2
import jk.h_2

object NotificationSettingsViewModelDefinition : (h_2, a_2) -> NotificationSettingsViewModel {
	/**
	 * The view model takes only the store; a lookup yielding null or another type throws at the
	 * cast.
	 */
	override fun invoke(handle: h_2, parameters: a_2): NotificationSettingsViewModel =
		NotificationSettingsViewModel(
			store = handle.a(null, NotificationSettingsStore::class, null) as NotificationSettingsStore
		)
}
