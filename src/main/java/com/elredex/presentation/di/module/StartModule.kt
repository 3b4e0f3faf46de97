package com.elredex.presentation.di.module

import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsLogger
import app.mapper.ConfigMapper
import app.profile.state.UserRepositoryHolder
import org.koin.dsl.module

/**
 * Until repositoryModule binds them, its bindings that the start needs: the config repository's
 * mapper (ConfigRepository names it), and the SPA's translation holder as
 * UserRepositoryHolderFactory builds it. DiGraph drops this module then. The analytics dispatcher
 * without trackers stands over repositoryModule's until the AppsFlyer tracker's logEvent runs here
 * (it throws NoClassDefFoundError com/appsflyer/lvl/AppsFlyerLVL under Robolectric).
 */
val startModule = module {
    single<AnalyticsLogger> { AnalyticsDispatcher(emptyList()) }
    single { ConfigMapper() }
    factory { UserRepositoryHolder(get()) }
}
