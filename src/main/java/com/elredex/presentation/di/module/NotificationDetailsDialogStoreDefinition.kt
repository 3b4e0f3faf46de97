/*
 * Builds a NotificationDetailsDialogStore for Koin from a LabelHelper and a SendAnalyticsEvent
 * taken from the scope. The parameters holder goes unused.
 */
package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope

internal object NotificationDetailsDialogStoreDefinition :
    Function2<Scope, ParametersHolder, NotificationDetailsDialogStore> {
    override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationDetailsDialogStore =
        NotificationDetailsDialogStore(
            labelHelper = handle.get(),
            sendAnalyticsEvent = handle.get()
        )
}
