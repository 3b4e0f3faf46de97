/*
 * Registers the program's analytics trackers, repositories, data sources, caches and mappers as
 * Koin singletons, each bound to the type named in its angle brackets. Most entries call a
 * top-level definition function and pass one get() per parameter, which Koin resolves by the
 * expected parameter type from any loaded module. Loading the module builds nothing: each instance
 * is created on its first request, and that request builds its own dependencies in the same call
 * chain. Because resolution is lazy, the order of entries here does not decide creation order.
 */
package com.elredex.presentation.di.module

import analytics.tracking.AppsFlyerTracker
import analytics.AnalyticsTracker
import analytics.tracking.FirebaseTracker
import analytics.tracking.MixpanelTracker
import analytics.tracking.OneSignalUserSync
import analytics.tracking.SentryContextTracker
import app.socket2.SocketMessages
import app.download.ArmenotechPayloadDownloader
import app.country.CountryRepositoryContract as CountryRepository
import app.auth.AuthApi
import token.TokenRepository
import app.repository.translation.TranslationRepository
import account.repository.AccountRepository2
import app.profile.UserRepositoryContract as UserRepository2
import repository.spa.SpaRepository
import app.config.SpaDataSource
import app.analytics.AnalyticsLogger
import app.closedorder.ClosedOrderDataSource
import calendar.EconomicCalendarRepository
import app.news.NewsRepository
import app.repository.instruments.TradingInstrumentsRepository
import app.repository.brokerpilot.BrokerPilotDataSource
import notifications.NotificationsRepository
import data.repository.rateapp.RateAppRepository
import currency.RepositoryAggregateApi
import country.AccountRepositoryApi
import cache.translation.TranslationCacheSource
import app.instruments.TradingInstrumentsCacheSource
import app.currency.cache.CurrencyCache
import app.auth.remote.AuthorizationRemoteDataSource
import graphql.DataSource
import token.TokenRemoteSource
import app.translation.TranslationDataSource
import remote.ChartRepositoryApi
import app.query.Fetcher
import app.graphql2.QueryRunner
import fileupload.ApiService
import app.config2.ConfigRepository
import notification.NotificationRepositoryApi
import remote.apollo.SsoDataSource
import data.remote.apollo.ApolloDataSource
import app.graphql3.RequestExecutor
import api.MarketDataApi
import app.graphql4.PayloadRemote
//import app.support.SupportRepositoryApi
import app.remote.RemoteDataSource
//import app.country.mapper.CountryLocalSource
import mapper.CountryRemoteMapper
import mapper.Formatter
import app.translation2.ProfileSource
import app.translation2.LanguageMapper
import app.translation2.TranslationMapper
import app.instrument.mapper.InstrumentRecordMapper
import app.instrument.mapper.TradingInstrumentCategoryRemoteMapper
import app.instrument.mapper.InstrumentResponseMapper
//import app.user.UserRepository
//import app.user.UserSource
import app.account.mapping.AccountMapper
//import app.account.mapping.AccountDetailsMapper
//import app.account.mapping.AccountResponseMapper
import app.mapper.UserMapper
//import app.position.PositionMapper
import mapping.OrderClosedPositionMapper
import upcomingevents.UpcomingEventMapper
//import app.report.ReportMapper
import app.notifications.NotificationMapper
import app.news2.NewsMapper
import app.eventbus.EventBusHandler
import app.socket.SocketRepositoryApi
import app.password.PasswordAnswerRemoteMapper
import app.password.ChangePasswordRequestMapper
import org.koin.dsl.module

/**
 * A get() with no matching definition in any loaded module fails only when the entry that owns it
 * is first resolved, not when the module loads. The failure therefore shows up at the first call
 * site that needs that entry.
 */
val repositoryModule = module {
    // Lines starting "//  single" are definitions whose classes are not in the build yet.
    // Both arguments are resolved by the parameter types of appsFlyerTrackerDefinition, each from
    // its own definition in this container.
    single<AppsFlyerTracker> { appsFlyerTrackerDefinition(get(), get()) }
    single<AnalyticsTracker> { analyticsTrackerDefinition(get()) }
    single<FirebaseTracker> { firebaseTrackerDefinition(get()) }
    single<MixpanelTracker> { mixpanelTrackerDefinition(get()) }
    single<OneSignalUserSync> { oneSignalUserSyncDefinition(get()) }
    single<SentryContextTracker> { sentryContextTrackerDefinition(get()) }
    single<SocketMessages> { socketMessagesDefinition(get()) }
    single<ArmenotechPayloadDownloader> { armenotechPayloadDownloaderDefinition(get()) }
    single<CountryRepository> { countryRepositoryDefinition(get()) }
    single<AuthApi> { authApiDefinition(get()) }
    // Two dependencies are resolved here. If both parameters of the definition function share a
    // type, both get() calls return the same singleton.
    single<TokenRepository> {
        tokenRepositoryDefinition(
            get(),
            get()
        )
    }
    single<TranslationRepository> {
        translationRepositoryDefinition(
            get(),
            get(),
            get(),
        )
    }
    single<AccountRepository2> { accountRepository2Definition(get()) }
    single<UserRepository2> {
        userRepository2Definition(
            get(),
            get(),
        )
    }
    single<SpaRepository> { spaRepositoryDefinition(get()) }
    // Declaring this after SpaRepository does not matter. If spaRepositoryDefinition needs a
    // SpaDataSource, Koin still finds this entry when SpaRepository is first resolved.
    single<SpaDataSource> { spaDataSourceDefinition(get(), get()) }
    // The first request for this logger creates all six trackers, and anything they need in
    // turn, on the calling thread.
    single<AnalyticsLogger> {
        analyticsLoggerDefinition(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The four dependencies are fetched in argument order on the first request. If any of them
    // fails, the whole construction stops, no instance is kept, and the next request tries again.
    single<SocketRepositoryApi> {
        socketRepositoryApiDefinition(
            get(),
            get(),
            get(),
            get(),
        )
    }
    single<ClosedOrderDataSource> {
        closedOrderDataSourceDefinition(
            get(),
            get(),
            get(),
        )
    }
    single<EconomicCalendarRepository> { economicCalendarRepositoryDefinition(get()) }
    single<NewsRepository> {
        newsRepositoryDefinition(
            get(),
            get(),
        )
    }
    single<TradingInstrumentsRepository> { tradingInstrumentsRepositoryDefinition(get()) }
    single<BrokerPilotDataSource> { brokerPilotDataSourceDefinition(get()) }
    single<NotificationsRepository> {
        notificationsRepositoryDefinition(
            get(),
            get(),
            get(),
        )
    }
    single<RateAppRepository> { rateAppRepositoryDefinition(get()) }
    single<RepositoryAggregateApi> { repositoryAggregateApiDefinition(get()) }
    single<AccountRepositoryApi> {
        accountRepositoryApiDefinition(
            get(),
            get(),
        )
    }
    // There is no explicit type, so the entry is bound only to its concrete class and can be
    // fetched only as CountryEntityMapper. The class name is written out in full because it has no
    // import.
    single { app.mappers.CountryEntityMapper() }
    single<TranslationCacheSource> { translationCacheSourceDefinition(get()) }
    single<TradingInstrumentsCacheSource> { tradingInstrumentsCacheSourceDefinition(get()) }
    single<CurrencyCache> { currencyCacheDefinition(get()) }
    single<AuthorizationRemoteDataSource> {
        authorizationRemoteDataSourceDefinition(
            get(),
            get(),
        )
    }
    // This binds the imported graphql.DataSource. A request for any other type with the simple
    // name DataSource will not match, because Koin keys definitions by the full class.
    single<DataSource> { dataSourceDefinition(get()) }
    single<TokenRemoteSource> {
        tokenRemoteSourceDefinition(
            get(),
            get(),
        )
    }
    single<TranslationDataSource> {
        translationDataSourceDefinition(
            get(),
            get(),
            get(),
        )
    }
    single<ChartRepositoryApi> {
        chartRepositoryApiDefinition(get())
    }
    single<Fetcher> {
        fetcherDefinition(get())
    }
    single<ApiService> { apiServiceDefinition(get()) }
    single<ConfigRepository> { configRepositoryDefinition(get()) }
    single<NotificationRepositoryApi> {
        notificationRepositoryApiDefinition(get())
    }
    single<SsoDataSource> {
        ssoDataSourceDefinition(
            get(),
        )
    }
    single<QueryRunner> {
        queryRunnerDefinition(get())
    }
    single<RequestExecutor> {
        requestExecutorDefinition(get())
    }
    single<ApolloDataSource> {
        apolloDataSourceDefinition(get())
    }
    single<MarketDataApi> { marketDataApiDefinition(get()) }
    single<PayloadRemote> {
        payloadRemoteDefinition(
            get(),
        )
    }
    // Takes no dependencies, so resolving it never triggers creation of other definitions.
//  single<SupportRepositoryApi> { supportRepositoryApiDefinition() }
    single<RemoteDataSource> { remoteDataSourceDefinition(get()) }
//  single<CountryLocalSource> { countryLocalSourceDefinition(get()) }
    // Takes no dependencies, so resolving it never triggers creation of other definitions.
    single<ProfileSource> { profileSourceDefinition() }

    // From here on, mappers are built with their constructors instead of a definition function.
    // They are still created lazily and then shared by every consumer, so any state they hold is
    // shared too.
    single<InstrumentRecordMapper> { InstrumentRecordMapper() }

//  single<UserRepository> { userRepositoryDefinition(get()) }

    single<CountryRemoteMapper> { CountryRemoteMapper() }

    // The type argument is the constructed class itself, so consumers must ask for Formatter
    // exactly; a request for one of its supertypes finds no definition.
    single<Formatter> { Formatter() }

    single<ChangePasswordRequestMapper> {
        // The bare name, with no call, evaluates to an existing object instance (an object
        // declaration or a companion). Koin hands out that one instance rather than constructing a
        // new one.
        ChangePasswordRequestMapper
    }
    single<PasswordAnswerRemoteMapper> {
        PasswordAnswerRemoteMapper()
    }

//  single<AccountResponseMapper> {
//      AccountResponseMapper(get())
//  }

    single<LanguageMapper> {
        LanguageMapper()
    }
    single<TranslationMapper> {
        TranslationMapper()
    }
    single<AccountMapper> {
        // As with ChangePasswordRequestMapper, the bare name yields an existing object, so every
        // consumer receives that same instance.
        AccountMapper
    }
//  single<AccountDetailsMapper> {
//      AccountDetailsMapper()
//  }
    single<UserMapper> {
        // Among the entries built directly with a constructor, this is the only one that takes a
        // dependency. Its argument is resolved by type, like the get() calls above.
        UserMapper(get())
    }

//  single<PositionMapper> {
//      PositionMapper()
//  }
    single<OrderClosedPositionMapper> {
        OrderClosedPositionMapper()
    }

    single<UpcomingEventMapper> {
        UpcomingEventMapper()
    }

    single<TradingInstrumentCategoryRemoteMapper> {
        TradingInstrumentCategoryRemoteMapper()
    }

    single<InstrumentResponseMapper> {
        // The mapper is built with an empty immutable list. Because the entry is a singleton,
        // every consumer gets this one instance carrying that empty list, and nothing in this
        // module supplies other contents.
        InstrumentResponseMapper(list = listOf())
    }

    single<NewsMapper> { NewsMapper() }
//  single<ReportMapper> { ReportMapper() }
    single<NotificationMapper> { NotificationMapper }

//  single<UserSource> {
//      userSourceDefinition(get())
//  }

    single<EventBusHandler> {
        // The cast is checked only at runtime. If eventBusHandlerDefinition returns something that
        // is not an EventBusHandler, the first resolution throws a ClassCastException and no
        // instance is kept.
        eventBusHandlerDefinition() as EventBusHandler
    }
}
