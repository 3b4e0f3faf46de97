package com.elredex.presentation.di.module

import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsLogger
import app.config.ConfigRepository
import app.config.SpaDataSource
import app.config2.ConfigRemote
import app.eventbus.EventBusHandler
import app.mapper.ConfigMapper
import app.translation2.ProfileSource
import app.translation2.TranslationMapper
import cache.translation.TranslationCache
import cache.translation.TranslationCacheSource
import datetime.DateTimeHelper
import org.koin.dsl.module
import stub.StubRepository

/**
 * Until repositoryModule compiles, the bindings of its that the start (MainActivity, splash, the
 * screen it routes to) needs, with the classes its definitions name (StubRepositoryDefinition,
 * TranslationCacheSourceDefinition, ConfigRepositoryDefinition). The trackers join the analytics
 * dispatcher with the user repository they read. DiGraph drops this module once repositoryModule
 * is in the build. DateTimeHelper (the Apollo clients' clock) is bound by no module of the first
 * commit: it belongs with the helpers (helperModule).
 */
val startModule = module {
    single<EventBusHandler> { StubRepository() }
    single { DateTimeHelper() }
    single<TranslationCacheSource> { TranslationCache(get(), ProfileSource()) }
    single<app.config2.ConfigRepository> { ConfigRemote(get(), get(), get()) }
    single<AnalyticsLogger> { AnalyticsDispatcher(emptyList()) }
    single<SpaDataSource> { ConfigRepository(get(), get(), get(), TranslationMapper(), ConfigMapper(), get(), get()) }
}
