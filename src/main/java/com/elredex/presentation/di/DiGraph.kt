/*
 * Gathers every Koin module into one list and starts Koin with the given context and that list.
 * `start` must run before anything resolves dependencies through Koin, and `startKoin` throws if a
 * global Koin application is already running.
 */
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
import com.elredex.presentation.di.module.startModule
import com.elredex.presentation.di.module.socketModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object DiGraph {
    // startModule holds the bindings repositoryModule still leaves out (README: "still out");
    // socketModule, the socket client's bindings that no other module names.
    val diModules = listOf<org.koin.core.module.Module>(
        appModule,
        databaseModule,
        networkModule,
        repositoryModule,
        socketModule,
        useCaseModule,
        *featureModules,
        helperModule,
        serviceModule,
        observerModule,
        startModule,
    )

    fun start(context: Context) {
        startKoin {
            // Registers the context so module definitions can call `androidContext()`.
            androidContext(context)
            modules(diModules)
        }
    }
}
