package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder

object NotificationSettingsViewModelDefinition : (Scope, ParametersHolder) -> NotificationSettingsViewModel {
	/**
	 * The view model takes only the store; a lookup yielding null or another type throws at the
	 * cast.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationSettingsViewModel =
		NotificationSettingsViewModel(
			store = handle.get() as NotificationSettingsStore
		)
}
