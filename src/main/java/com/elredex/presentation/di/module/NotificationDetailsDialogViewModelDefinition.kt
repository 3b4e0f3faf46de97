package com.elredex.presentation.di.module

import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogViewModel
import definition.a_2
import jk.h_2

object NotificationDetailsDialogViewModelDefinition : (h_2, a_2) -> NotificationDetailsDialogViewModel {
	/**
	 * Each call builds a view model around whatever store the handle returns; a null or non-store
	 * result throws at the cast.
	 */
	override fun invoke(handle: h_2, parameters: a_2): NotificationDetailsDialogViewModel =
		NotificationDetailsDialogViewModel(
			store = handle.a(null, NotificationDetailsDialogStore::class, null) as NotificationDetailsDialogStore
		)
}
