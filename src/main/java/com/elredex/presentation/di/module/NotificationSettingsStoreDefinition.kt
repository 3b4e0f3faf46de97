package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore
import com.elredex.presentation.screens.profilesettings.notificationsettings.observer.NotificationSettingsObserver
import definition.a_2
import jk.h_2
import labels.LabelHelper
import usecase.GetNotificationsUseCase
import app.domain.usecase.UserAccessor

object NotificationSettingsStoreDefinition : (h_2, a_2) -> NotificationSettingsStore {
	/**
	 * Lookups run in the written argument order, each by class alone with no qualifier. A null or
	 * mismatched result fails its cast, so later lookups never run.
	 */
	override fun invoke(handle: h_2, parameters: a_2): NotificationSettingsStore =
		NotificationSettingsStore(
			context = handle.a(null, Context::class, null) as Context,
			labelHelper = handle.a(null, LabelHelper::class, null) as LabelHelper,
			userAccessor = handle.a(null, UserAccessor::class, null) as UserAccessor,
			getNotifications = handle.a(null, GetNotificationsUseCase::class, null) as GetNotificationsUseCase,
			userObserver = handle.a(null, NotificationSettingsObserver::class, null) as NotificationSettingsObserver,
			sendAnalyticsEvent = handle.a(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent
		)
}
