/*
 * Builds the notifications view model around a store fetched from the calling Koin scope; the
 * store is a factory, so each view model gets its own.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore
import com.elredex.presentation.screens.notificationshistory.notifications.ui.NotificationsViewModel
import org.koin.core.parameter.ParametersHolder

object NotificationsViewModelDefinition : (Scope, ParametersHolder) -> NotificationsViewModel {
	override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationsViewModel =
		NotificationsViewModel(
			notificationsStore = handle.get() as NotificationsStore
		)
}
