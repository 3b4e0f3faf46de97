package com.elredex.presentation

import android.app.Application
import com.elredex.presentation.di.DiGraph
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.stopwatch.ex.rev.R
import org.koin.core.context.stopKoin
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
        // A host that makes a new Application in one process (a test runner) gets a fresh graph.
        stopKoin()
        DiGraph.start(this)
    }
}
