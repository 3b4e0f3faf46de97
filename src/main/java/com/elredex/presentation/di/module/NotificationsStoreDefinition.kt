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
import trading.ChartUseCase
import trading.GetCachedNotificationsUseCase
import trading.GetNewNotificationsUseCase
import trading.OrderUseCase
import trading.PositionUseCase
import app.domain.usecase.UserAccessor

object NotificationsStoreDefinition : (Scope, ParametersHolder) -> NotificationsStore {
	/**
	 * Twelve dependencies are resolved one at a time in the order written, and each request names
	 * only the class, with no qualifier. A null or wrong-typed result throws at its cast before
	 * the store is constructed.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationsStore =
		NotificationsStore(
			context = handle.get() as Context,
			labelHelper = handle.get() as LabelHelper,
			orderUseCase = handle.get() as OrderUseCase,
			positionUseCase = handle.get() as PositionUseCase,
			getCachedNotifications = handle.get() as GetCachedNotificationsUseCase,
			chartUseCase = handle.get() as ChartUseCase,
			dateLabelFormatter = handle.get() as DateLabelFormatter,
			getNewNotifications = handle.get() as GetNewNotificationsUseCase,
			delayUseCase = handle.get() as DelayUseCase,
			userAccessor = handle.get() as UserAccessor,
			deepLinkResolver = handle.get() as DeepLinkResolver,
			sendAnalyticsEvent = handle.get() as SendAnalyticsEvent
		)
}
