package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsStore
import com.elredex.presentation.screens.profilesettings.notificationsettings.observer.NotificationSettingsObserver
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import usecase.GetNotificationsUseCase
import app.domain.usecase.UserAccessor

object NotificationSettingsStoreDefinition : (Scope, ParametersHolder) -> NotificationSettingsStore {
	/**
	 * Lookups run in the written argument order, each by class alone with no qualifier. A null or
	 * mismatched result fails its cast, so later lookups never run.
	 */
	override fun invoke(handle: Scope, parameters: ParametersHolder): NotificationSettingsStore =
		NotificationSettingsStore(
			context = handle.get() as Context,
			labelHelper = handle.get() as LabelHelper,
			userAccessor = handle.get() as UserAccessor,
			getNotifications = handle.get() as GetNotificationsUseCase,
			userObserver = handle.get() as NotificationSettingsObserver,
			sendAnalyticsEvent = handle.get() as SendAnalyticsEvent
		)
}
