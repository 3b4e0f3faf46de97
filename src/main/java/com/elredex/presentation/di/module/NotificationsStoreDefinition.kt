package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsStore
import delay.DelayUseCase
import app.date.DateLabelFormatter
import app.deeplink.DeepLinkResolver
import definition.a_2
import jk.h_2
import labels.LabelHelper
import trading.ChartUseCase
import trading.GetCachedNotificationsUseCase
import trading.GetNewNotificationsUseCase
import trading.OrderUseCase
import trading.PositionUseCase
import app.domain.usecase.UserAccessor

object NotificationsStoreDefinition : (h_2, a_2) -> NotificationsStore {
	/**
	 * Twelve dependencies are resolved one at a time in the order written, and each request names
	 * only the class, with no qualifier. A null or wrong-typed result throws at its cast before
	 * the store is constructed.
	 */
	override fun invoke(handle: h_2, parameters: a_2): NotificationsStore =
		NotificationsStore(
			context = handle.a(null, Context::class, null) as Context,
			labelHelper = handle.a(null, LabelHelper::class, null) as LabelHelper,
			orderUseCase = handle.a(null, OrderUseCase::class, null) as OrderUseCase,
			positionUseCase = handle.a(null, PositionUseCase::class, null) as PositionUseCase,
			getCachedNotifications = handle.a(null, GetCachedNotificationsUseCase::class, null) as GetCachedNotificationsUseCase,
			chartUseCase = handle.a(null, ChartUseCase::class, null) as ChartUseCase,
			dateLabelFormatter = handle.a(null, DateLabelFormatter::class, null) as DateLabelFormatter,
			getNewNotifications = handle.a(null, GetNewNotificationsUseCase::class, null) as GetNewNotificationsUseCase,
			delayUseCase = handle.a(null, DelayUseCase::class, null) as DelayUseCase,
			userAccessor = handle.a(null, UserAccessor::class, null) as UserAccessor,
			deepLinkResolver = handle.a(null, DeepLinkResolver::class, null) as DeepLinkResolver,
			sendAnalyticsEvent = handle.a(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent
		)
}
