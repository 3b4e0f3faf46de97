/*
 * Builds the notifications history store from twelve dependencies resolved one at a time from the
 * calling Koin scope, ignoring the parameters holder.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore
import delay.DelayUseCase
import app.date.DateLabelFormatter
import app.deeplink.DeepLinkResolver
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import notifications.SendNotificationUseCase as ChartUseCase
import notifications.GetCachedNotificationsUseCase
import notifications.GetNewNotificationsUseCase
import notifications.GetFirstNotificationsUseCase as OrderUseCase
import notifications.GetMoreNotificationsUseCase as PositionUseCase
import app.domain.usecase.UserAccessor

object NotificationsStoreDefinition : (Scope, ParametersHolder) -> NotificationsStore {
	/**
	 * Three use cases are imported under aliases: OrderUseCase is GetFirstNotificationsUseCase,
	 * PositionUseCase is GetMoreNotificationsUseCase and ChartUseCase is SendNotificationUseCase.
	 * notificationsHelper receives a DateLabelFormatter and deepLinkHelper a DeepLinkResolver.
	 * Lookups run in argument order, so the first type without a definition throws and none after
	 * it is resolved.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationsStore =
		NotificationsStore(
			context = handle.get() as Context,
			labelHelper = handle.get() as LabelHelper,
			getFirstNotificationsUseCase = handle.get() as OrderUseCase,
			getMoreNotificationsUseCase = handle.get() as PositionUseCase,
			getCachedNotificationsUseCase = handle.get() as GetCachedNotificationsUseCase,
			sendNotificationUseCase = handle.get() as ChartUseCase,
			notificationsHelper = handle.get() as DateLabelFormatter,
			getNewNotificationsUseCase = handle.get() as GetNewNotificationsUseCase,
			delayUseCase = handle.get() as DelayUseCase,
			getUserDataUseCase = handle.get() as UserAccessor,
			deepLinkHelper = handle.get() as DeepLinkResolver,
			sendAnalyticsEvent = handle.get() as SendAnalyticsEvent
		)
}
