package com.elredex.presentation

import android.app.Application
import com.elredex.presentation.di.DiGraph
import timber.log.Timber

/**
 * The app's Application (named in the manifest): logging first, then Koin with every module
 * DiGraph lists, before MainActivity and its first screen ask for anything.
 */
class TradingApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        DiGraph.start(this)
    }
}
