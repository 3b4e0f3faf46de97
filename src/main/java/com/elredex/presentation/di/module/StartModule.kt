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
import app.profile.state.UserRepositoryHolder
import app.query.ApolloFetcher
import app.query.Fetcher
import app.repository.translation.TranslationRepository
import app.repository.translation.TranslationRepositoryImpl
import app.translation.TranslationDataSource
import app.translation.TranslationRemote
import app.translation2.LanguageMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.spa.SpaRepository
import repository.spa.SpaRepositoryImpl
import stub.StubRepository
import token.TokenRemote
import token.TokenRemoteSource
import token.TokenRepository

/**
 * Until repositoryModule compiles, the bindings of its that the start (MainActivity, splash, the
 * screen it routes to) needs, with the classes its definitions name (StubRepositoryDefinition,
 * TranslationCacheSourceDefinition, ConfigRepositoryDefinition, TokenRemoteSourceDefinition). The trackers join the analytics
 * dispatcher with the user repository they read. DiGraph drops this module once repositoryModule
 * is in the build. DateTimeHelper (the Apollo clients' clock) is bound by no module of the first
 * commit: it belongs with the helpers (helperModule). The SPA's translation holder is bound as
 * UserRepositoryHolderFactory.2.kt builds it, until that piece is merged.
 */
val startModule = module {
    single<EventBusHandler> { StubRepository() }
    single { DateTimeHelper() }
    single<TokenRemoteSource> { TokenRemote(get(named(APOLLO_REFRESH_TOKEN_CLIENT))) }
    single { TokenRepository(get(), get()) }
    single<TranslationCacheSource> { TranslationCache(get(), ProfileSource()) }
    single<app.config2.ConfigRepository> { ConfigRemote(get(), get(), get()) }
    single<AnalyticsLogger> { AnalyticsDispatcher(emptyList()) }
    single<SpaDataSource> { ConfigRepository(get(), get(), get(), TranslationMapper(), ConfigMapper(), get(), get()) }
    single<Fetcher> { ApolloFetcher(get()) }
    single<SpaRepository> { SpaRepositoryImpl(get(), get()) }
    single<TranslationDataSource> { TranslationRemote(get(), get(), get()) }
    single<TranslationRepository> { TranslationRepositoryImpl(get(), get(), TranslationMapper(), LanguageMapper(), get()) }
    factory { UserRepositoryHolder(get()) }
}
