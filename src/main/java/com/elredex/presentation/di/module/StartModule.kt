package com.elredex.presentation.di.module

import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsLogger
import app.eventbus.EventBusHandler
import app.mapper.ConfigMapper
import app.profile.state.UserRepositoryHolder
import org.koin.dsl.module
import stub.StubRepository

/**
 * Until repositoryModule binds them, its bindings that the start (MainActivity's bus, the splash's
 * analytics, the config repository's mapper) needs, with the classes its definitions name
 * (StubRepositoryDefinition, ConfigRepository); the trackers
 * join the analytics dispatcher when analyticsLoggerDefinition is in. The SPA's translation holder
 * is bound as UserRepositoryHolderFactory builds it. DiGraph drops this module then.
 */
val startModule = module {
    single<EventBusHandler> { StubRepository() }
    single<AnalyticsLogger> { AnalyticsDispatcher(emptyList()) }
    single { ConfigMapper() }
    factory { UserRepositoryHolder(get()) }
}
