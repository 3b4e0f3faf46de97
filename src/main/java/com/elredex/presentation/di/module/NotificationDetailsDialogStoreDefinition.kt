package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore
import definition.DefinitionParameters
import labels.LabelHelper
import scope.Handle

/**
 * Builds NotificationDetailsDialogStore from LabelHelper and SendAnalyticsEvent resolved by class.
 * The parameters argument is unused, so callers cannot supply dialog data here.
 */
internal object NotificationDetailsDialogStoreDefinition :
    Function2<Handle, DefinitionParameters, NotificationDetailsDialogStore> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NotificationDetailsDialogStore =
        NotificationDetailsDialogStore(
            labelHelper = handle.get(null, LabelHelper::class, null),
            sendAnalyticsEvent = handle.get(null, SendAnalyticsEvent::class, null)
        )
}
