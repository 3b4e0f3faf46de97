/*
 * Builds the notification details dialog view model by looking up its store in the calling Koin
 * scope; the parameters holder is never read.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogViewModel
import org.koin.core.parameter.ParametersHolder

object NotificationDetailsDialogViewModelDefinition : (Scope, ParametersHolder) -> NotificationDetailsDialogViewModel {
	/**
	 * A missing store definition throws here, so no view model is built.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationDetailsDialogViewModel =
		NotificationDetailsDialogViewModel(
			notificationDetailsDialogStore = handle.get() as NotificationDetailsDialogStore
		)
}
