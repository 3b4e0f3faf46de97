package com.elredex.presentation.di.module

import app.crypto.PbeStringCipher
import app.crypto.StringCipher
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
import config.DownloadConfigUseCase
import delay.DelayUseCase
import locale.LocaleHelper
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Until helperModule and useCaseModule compile, the bindings of theirs that the start (MainActivity,
 * splash, update app) needs, written as those modules write them. DiGraph drops this module once
 * they are in the build.
 */
val startModule = module {
    single<DefaultPreference> {
        AppPreferences(get(named("default_prefs")))
    }
    single { LocaleHelper(get()) }
    single<StringCipher> {
        PbeStringCipher(get<android.content.Context>())
    }
    factory { DelayUseCase() }
    factory { DownloadConfigUseCase(get()) }
}
