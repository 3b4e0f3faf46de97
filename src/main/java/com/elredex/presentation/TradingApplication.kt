package com.elredex.presentation

import android.app.Application
import com.elredex.presentation.di.DiGraph
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.stopwatch.ex.rev.R
import timber.log.Timber

/**
 * The app's Application (named in the manifest): logging and the Remote Config defaults (the
 * app's settings resource) first, then Koin with every module DiGraph lists, before MainActivity
 * and its first screen ask for anything.
 */
class TradingApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        DiGraph.start(this)
    }
}
