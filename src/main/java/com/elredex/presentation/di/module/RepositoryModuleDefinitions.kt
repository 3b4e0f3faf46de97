/*
 * Maps dependency interfaces to concrete classes. Most functions wrap the ApolloClient in one
 * GraphQL-backed source. Scope extensions combine such a source with further get() lookups to
 * build repositories. Plain functions take everything as arguments and look nothing up. Scope
 * extensions need a binding for each type their get() calls infer, resolved when the definition
 * runs. Some mappers and ProfileSource are constructed inline, so each call makes new ones instead
 * of taking them from the graph.
 */
package com.elredex.presentation.di.module

import app.analytics.AnalyticsLogger
import app.auth.AuthApi
import app.auth.remote.AuthorizationRemoteDataSource
import app.auth.remote.AuthorizationRemoteDataSourceImpl
import app.config.ConfigRepository as SpaConfigRepository
import app.config.SpaDataSource
import app.config2.ConfigRemote
import app.config2.ConfigRepository
import app.graphql3.ApolloRequestExecutor
import app.graphql3.RequestExecutor
import app.preferences.DefaultPreference
import app.profile.UserRepository
import app.profile.UserRepositoryContract
import app.query.ApolloFetcher
import app.query.Fetcher
import app.repository.translation.TranslationRepository
import app.repository.translation.TranslationRepositoryImpl
import app.translation.TranslationDataSource
import app.translation.TranslationRemote
import app.translation2.ProfileSource
import cache.translation.TranslationCache
import cache.translation.TranslationCacheSource
import com.apollographql.apollo3.ApolloClient
import com.elredex.data.repository.authorization.AuthorizationRepository
import dao.TranslationsDao
import fileupload.ApiService
import fileupload.ApolloApiService
import graphql.ApolloDataSourceImpl
import graphql.DataSource
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.spa.SpaRepository
import repository.spa.SpaRepositoryImpl
import token.TokenRemote
import token.TokenRemoteSource
import token.TokenRepository

// The definition functions repositoryModule calls, written from its calls: the arguments it passes
// are the first constructor arguments, and the rest are resolved from the same scope.

internal fun Scope.authApiDefinition(remote: AuthorizationRemoteDataSource): AuthApi =
    AuthorizationRepository(remote, get(), get(), get(), get(), get(), get())

/**
 * Takes no scope, so both parts are passed in and nothing is looked up.
 */
internal fun tokenRepositoryDefinition(preference: DefaultPreference, remote: TokenRemoteSource) = TokenRepository(preference, remote)

/**
 * remote and cache go first; the three remaining constructor arguments are inferred from
 * TranslationRepositoryImpl's parameter types and resolved here.
 */
internal fun Scope.translationRepositoryDefinition(remote: TranslationDataSource, cache: TranslationCacheSource, preference: DefaultPreference): TranslationRepository =
    TranslationRepositoryImpl(remote, cache, get(), get(), get())

/**
 * preference sits third, between scope lookups, so the argument order follows UserRepository's
 * constructor rather than this function's parameter list.
 */
internal fun Scope.userRepository2Definition(remote: ApiService, preference: DefaultPreference): UserRepositoryContract =
    UserRepository(remote, get(), preference, get(), get(), get())

/**
 * The explicit type argument pins the lookup to AnalyticsLogger instead of leaving it to
 * inference.
 */
internal fun Scope.spaRepositoryDefinition(fetcher: Fetcher): SpaRepository = SpaRepositoryImpl(fetcher, get<AnalyticsLogger>())

/**
 * The app.config class is imported as SpaConfigRepository, so ConfigRepository here means the
 * app.config2 type while the object built is the app.config one.
 */
internal fun Scope.spaDataSourceDefinition(preference: DefaultPreference, remote: ConfigRepository): SpaDataSource =
    SpaConfigRepository(preference, remote, get(), get(), get(), get(), get())

/**
 * Each call creates its own ProfileSource for the cache.
 */
internal fun translationCacheSourceDefinition(dao: TranslationsDao): TranslationCacheSource = TranslationCache(dao, ProfileSource())

internal fun authorizationRemoteDataSourceDefinition(apolloClient: ApolloClient, @Suppress("UNUSED_PARAMETER") preference: DefaultPreference):
    AuthorizationRemoteDataSource = AuthorizationRemoteDataSourceImpl(apolloClient)

internal fun dataSourceDefinition(apolloClient: ApolloClient): DataSource = ApolloDataSourceImpl(apolloClient)

/** The refresh goes through the refresh client, which carries no bearer and reports the session expired. */
internal fun Scope.tokenRemoteSourceDefinition(@Suppress("UNUSED_PARAMETER") apolloClient: ApolloClient, @Suppress("UNUSED_PARAMETER") preference: DefaultPreference):
    TokenRemoteSource = TokenRemote(get(named(APOLLO_REFRESH_TOKEN_CLIENT)))

/**
 * The remote source receives the cache as well as the client and locale.
 */
internal fun translationDataSourceDefinition(apolloClient: ApolloClient, locale: locale.LocaleHelper, cache: TranslationCacheSource): TranslationDataSource =
    TranslationRemote(apolloClient, locale, cache)

internal fun fetcherDefinition(apolloClient: ApolloClient): Fetcher = ApolloFetcher(apolloClient)

internal fun apiServiceDefinition(apolloClient: ApolloClient): ApiService = ApolloApiService(apolloClient)

/**
 * Besides the client, ConfigRemote takes two values inferred from its parameter types.
 */
internal fun Scope.configRepositoryDefinition(apolloClient: ApolloClient): ConfigRepository = ConfigRemote(apolloClient, get(), get())

internal fun requestExecutorDefinition(apolloClient: ApolloClient): RequestExecutor = ApolloRequestExecutor(apolloClient)

/**
 * Returns a fresh ProfileSource on each call.
 */
internal fun profileSourceDefinition() = ProfileSource()

/**
 * Fully qualified names keep app.graphql2's QueryRunner apart from the other GraphQL client types
 * in this file.
 */
internal fun queryRunnerDefinition(apolloClient: ApolloClient): app.graphql2.QueryRunner = app.graphql2.ApolloQueryRunner(apolloClient)

internal fun payloadRemoteDefinition(apolloClient: ApolloClient): app.graphql4.PayloadRemote = app.graphql4.ApolloPayloadRemote(apolloClient)

internal fun ssoDataSourceDefinition(apolloClient: ApolloClient): remote.apollo.SsoDataSource = remote.apollo.ApolloSsoDataSource(apolloClient)

internal fun remoteDataSourceDefinition(apolloClient: ApolloClient): app.remote.RemoteDataSource = app.remote.ApolloRemoteDataSource(apolloClient)

/**
 * AccountMapper is passed without parentheses, as an object. The two mappers after it are new
 * instances per call, and five more arguments come from the scope.
 */
internal fun Scope.accountRepository2Definition(remote: remote.ChartRepositoryApi): account.repository.AccountRepository2 =
    account.repository.AccountRepository(remote, app.account.mapping.AccountMapper, mapper.AccountsTypesMapper(),
        mapper.WelcomeAccountAnswerMapper(), get(), get(), get(), get(), get())

/**
 * The ChartRepositoryApi built here is the type accountRepository2Definition takes as its remote.
 */
internal fun chartRepositoryApiDefinition(apolloClient: ApolloClient): remote.ChartRepositoryApi = remote.ChartRepository(apolloClient)

/**
 * The explicit type pins the lookup to CurrencyCache, the type currencyCacheDefinition returns.
 */
internal fun Scope.repositoryAggregateApiDefinition(remote: app.remote.RemoteDataSource): currency.RepositoryAggregateApi =
    currency.RepositoryAggregate(remote, get<app.currency.cache.CurrencyCache>())

/**
 * Has no declared return type, so it returns the concrete CurrencyCache; each call makes a new
 * app.mapper.UserRepository for it.
 */
internal fun currencyCacheDefinition(dao: dao.InstrumentsSource) = app.currency.cache.CurrencyCache(dao, app.mapper.UserRepository())

/**
 * The cache passed first is the country.AccountRepositoryApi that accountRepositoryApiDefinition
 * builds from the country DAO; three more arguments come from the scope.
 */
internal fun Scope.countryRepositoryDefinition(cache: country.AccountRepositoryApi): app.country.CountryRepositoryContract =
    app.country.CountryRepository(cache, get(), get(), get())

internal fun accountRepositoryApiDefinition(dao: dao.CountryDao, mapper: app.mappers.CountryEntityMapper): country.AccountRepositoryApi =
    country.CountryRepositoryImpl(dao, mapper)

/**
 * The rate-app repository uses the Apollo client directly, with no data-source layer in between.
 */
internal fun rateAppRepositoryDefinition(apolloClient: ApolloClient): data.repository.rateapp.RateAppRepository =
    data.repository.rateapp.RateAppRepositoryImpl(apolloClient)

/**
 * NotificationMapper is passed as a referenced object, while the remote, clock and preference
 * arrive as arguments.
 */
internal fun notificationsRepositoryDefinition(remote: app.graphql4.PayloadRemote, dateTimeHelper: datetime.DateTimeHelper, preference: DefaultPreference):
    notifications.NotificationsRepository = notifications.NotificationsRepositoryImpl(remote, dateTimeHelper, app.notifications.NotificationMapper, preference)
