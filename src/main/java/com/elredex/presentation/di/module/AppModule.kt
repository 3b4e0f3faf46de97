/*
 * Registers app-wide Koin singletons: the application context, a qualified private
 * shared-preferences instance, and SDK entry points for attribution, analytics and in-app review.
 */
package com.elredex.presentation.di.module

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import com.google.android.play.core.review.ReviewManagerFactory

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val JUST_MARKET_PREFERENCE = "JustMarket.pref"
const val SHARED_PREFS_DEFAULT = "default_prefs"

val appModule = module {
    single<Context> { androidApplication() }

    // Resolve with `named(SHARED_PREFS_DEFAULT)`, since the preference file name stays private to
    // this file.
    single(named(SHARED_PREFS_DEFAULT)) {
        androidContext().getSharedPreferences(JUST_MARKET_PREFERENCE, Context.MODE_PRIVATE)
    }

    single { AppsFlyerLib.getInstance() }

    single { FirebaseAnalytics.getInstance(get()) }

    single { ReviewManagerFactory.create(get()) }
}
