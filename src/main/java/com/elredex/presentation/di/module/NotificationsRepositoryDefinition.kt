package com.elredex.presentation.di.module

import app.graphql4.PayloadRemote
import app.notifications.NotificationMapper
import app.preferences.DefaultPreference
import notifications.NotificationsRepository
import notifications.NotificationsRepositoryImpl
import org.koin.core.scope.Scope

/** The inbox repository as repositoryModule binds it (three arguments; the server time helper from the scope). */
fun Scope.notificationsRepositoryDefinition(
    remote: PayloadRemote,
    mapper: NotificationMapper,
    defaultPreference: DefaultPreference,
): NotificationsRepository = NotificationsRepositoryImpl(remote, get(), mapper, defaultPreference)
