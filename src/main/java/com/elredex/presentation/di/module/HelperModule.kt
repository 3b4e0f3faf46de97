package com.elredex.presentation.di.module

import actionbuttons.ActionButtonsHelper
import actionbuttons.ActionButtonsHelper2 as ActionButtonsProvider
import config.ConfigProvider
import config.ConfigProviderImpl
import app.crypto.PbeStringCipher
import app.crypto.StringCipher
import app.date.DateLabelFormatter
import app.date.RelativeDateFormatter
import app.deeplink.DeepLinkHelper
import app.deeplink.DeepLinkResolver
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelperContract as InstrumentSource
import datetime.DateTimeHelper
import labels.LabelHelper
import locale.LocaleHelper
import markets.LoggerImpl
import markets.MarketsHelper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
/* Not in the build yet:
import session.SessionStore
import session.SessionStoreImpl
*/
import verification.AdditionalScreenResolver
import verification.AdditionalScreenResolverImpl

/**
 * Every entry is a single: one shared instance per Koin container, built on first request.
 */
val helperModule: Module = module {
    // Backed by the SharedPreferences registered under the "default_prefs" qualifier
    single<DefaultPreference> {
        AppPreferences(get(named("default_prefs")))
    }
    single { LocaleHelper(get()) }
    // The server time (from the Server-Datetime header) that the network client sets and the screens read.
    single { DateTimeHelper() }
    single { LabelHelper(get(), get()) }
/*     Out until SessionStore is built:
    single<SessionStore> { SessionStoreImpl(get()) }
*/
    // Each get() resolves by the type of its constructor parameter, so a missing binding fails
    // only when this provider is first requested.
    single<ActionButtonsProvider> { ActionButtonsHelper(get(), get(), get(), get(), get(), get(), get()) }
    single<AdditionalScreenResolver> { AdditionalScreenResolverImpl(get()) }

    single<StringCipher> {
        PbeStringCipher(get<android.content.Context>())
    }

    single { InstrumentHelper(get(), get(), get()) } bind InstrumentSource::class

    // Only MarketsHelper is bound, so asking for LoggerImpl by its own type finds no definition.
    single<MarketsHelper> { LoggerImpl() }

    single<ConfigProvider> { ConfigProviderImpl() }

    single<DateLabelFormatter> {
        RelativeDateFormatter()
    }

    single<DeepLinkResolver> {
        DeepLinkHelper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
