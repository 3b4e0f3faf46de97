package com.elredex.presentation.di.module

import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore
import com.elredex.presentation.screens.notificationshistory.notifications.ui.NotificationsViewModel
import definition.a_2
import jk.h_2

object NotificationsViewModelDefinition : (h_2, a_2) -> NotificationsViewModel {
	/**
	 * Construction depends on the store lookup alone; if it fails, no view model is created.
	 */
	override fun invoke(handle: h_2, parameters: a_2): NotificationsViewModel =
		NotificationsViewModel(
			store = handle.a(null, NotificationsStore::class, null) as NotificationsStore
		)
}
