package com.elredex.presentation.di.module

import analytics.AnalyticsTracker
import analytics.tracking.AppsFlyerTracker
import analytics.tracking.FirebaseTracker
import analytics.tracking.MixpanelTracker
import analytics.tracking.OneSignalUserSync
import analytics.tracking.SentryContextTracker
import android.content.Context
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsLogger
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import app.eventbus.EventBusHandler
import app.profile.UserRepositoryContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import stub.StubRepository

/*
 * The definitions repositoryModule calls for the analytics trackers, the analytics logger and the
 * event bus. Each takes the arguments its call passes (resolved there by type); what else the class
 * needs comes from the same scope.
 */

fun Scope.appsFlyerTrackerDefinition(context: Context, userRepository: UserRepositoryContract) =
    AppsFlyerTracker(context, userRepository, get(), get())

/** The Amplitude tracker, over an Amplitude client of its own (the app has no key: it sends nothing). */
fun Scope.analyticsTrackerDefinition(userRepository: UserRepositoryContract) =
    AnalyticsTracker(userRepository, Amplitude(Configuration("", androidContext())), get(), get())

fun Scope.firebaseTrackerDefinition(userRepository: UserRepositoryContract) =
    FirebaseTracker(userRepository, get(), get())

fun mixpanelTrackerDefinition(context: Context) = MixpanelTracker(context)

fun Scope.oneSignalUserSyncDefinition(userRepository: UserRepositoryContract) =
    OneSignalUserSync(userRepository, get())

fun Scope.sentryContextTrackerDefinition(userRepository: UserRepositoryContract) =
    SentryContextTracker(userRepository, get())

/**
 * The logger every SendAnalyticsEvent hands its events to: one dispatcher over the six trackers,
 * each of which sends an event only where it has a name for it.
 */
fun analyticsLoggerDefinition(
    appsFlyerTracker: AppsFlyerTracker,
    amplitudeTracker: AnalyticsTracker,
    firebaseTracker: FirebaseTracker,
    mixpanelTracker: MixpanelTracker,
    oneSignalUserSync: OneSignalUserSync,
    sentryContextTracker: SentryContextTracker,
): AnalyticsLogger = AnalyticsDispatcher(
    listOf(appsFlyerTracker, amplitudeTracker, firebaseTracker, mixpanelTracker, oneSignalUserSync, sentryContextTracker)
)

/** The app's one event bus (see StubRepositoryDefinition). */
fun eventBusHandlerDefinition(): EventBusHandler = StubRepository()
