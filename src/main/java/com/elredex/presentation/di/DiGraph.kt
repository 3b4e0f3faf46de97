package com.elredex.presentation.di

import android.content.Context

import com.elredex.presentation.di.module.appModule
//import com.elredex.presentation.di.module.databaseModule
//import com.elredex.presentation.di.module.featureModules
//import com.elredex.presentation.di.module.helperModule
//import com.elredex.presentation.di.module.networkModule
//import com.elredex.presentation.di.module.observerModule
//import com.elredex.presentation.di.module.repositoryModule
//import com.elredex.presentation.di.module.serviceModule
//import com.elredex.presentation.di.module.useCaseModule
import com.elredex.presentation.di.module.splashStoreModuleDefinition
import com.elredex.presentation.di.module.splashViewModuleDefinition
import com.elredex.presentation.di.module.startModule
import com.elredex.presentation.di.module.updateAppStoreModuleDefinition
import com.elredex.presentation.di.module.updateAppViewModuleDefinition

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

object DiGraph {
    // The lines commented out name modules not in the build yet (README: "not yet in the build");
    // until FeatureModule.5.kt compiles, the feature modules in the build are listed after them,
    // and startModule holds the bindings of the missing modules that the start needs.
    val diModules = listOf<org.koin.core.module.Module>(
        appModule,
        //databaseModule,
        //networkModule,
        //repositoryModule,
        //useCaseModule,
        //*featureModules,
        //helperModule,
        //serviceModule,
        //observerModule
        module { splashStoreModuleDefinition() }, module { splashViewModuleDefinition() },
        module { updateAppStoreModuleDefinition() }, module { updateAppViewModuleDefinition() },
        startModule,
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
