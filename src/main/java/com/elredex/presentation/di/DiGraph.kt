package com.elredex.presentation.di

import android.content.Context

import com.elredex.presentation.di.module.appModule
import com.elredex.presentation.di.module.databaseModule
import com.elredex.presentation.di.module.featureModules
import com.elredex.presentation.di.module.helperModule
import com.elredex.presentation.di.module.networkModule
import com.elredex.presentation.di.module.observerModule
import com.elredex.presentation.di.module.repositoryModule
import com.elredex.presentation.di.module.serviceModule
import com.elredex.presentation.di.module.useCaseModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object DiGraph {
    val diModules = listOf(
        appModule,
        databaseModule,
        networkModule,
        repositoryModule,
        useCaseModule,
        *featureModules,
        helperModule,
        serviceModule,
        observerModule
    )

    fun start(context: Context) {
        // Koin allows a single global start; calling this again throws
        // KoinAppAlreadyStartedException.
        startKoin {
            // appModule resolves androidApplication(), so the context passed here must be the
            // Application.
            androidContext(context)
            modules(diModules)
        }
    }
}
