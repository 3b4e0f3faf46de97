package com.elredex.presentation.di.module

import account.repository.AccountRepository2
import api.MarketDataApi
import api.MarketDataApiImpl
import app.mapper.BrokerPilotMapper
import app.repository.brokerpilot.BrokerPilotDataSource
import app.repository.brokerpilot.BrokerPilotRepository
import calendar.EconomicCalendarRepository
import calendar.EconomicCalendarRepositoryImpl
import calendar.GetMoreEconomicCalendarEventsUseCase
import calendar.GetMoreEconomicCalendarForFilterEventsUseCase
import calendar.GetNearestUpcomingEventsUseCase
import app.graphql2.QueryRunner
import categories.GetTradingInstrumentCategoriesUseCase
import ticks.SubscribeOnTicksFilteredUseCase
import android.content.Context
import dao.TradingInstrumentsDao
import app.download.ArmenotechPayloadDownloader
import app.graphql3.RequestExecutor
import app.instruments.TradingInstrumentsCache
import app.instruments.TradingInstrumentsCacheSource
import app.repository.instruments.TradingInstrumentsRepository
import app.repository.instruments.TradingInstrumentsRepositoryImpl
import com.apollographql.apollo3.ApolloClient
import data.remote.apollo.ApolloDataSource
import data.remote.apollo.ApolloDataSourceImpl
import app.socket.SocketRepositoryApi
import app.news.NewsDataSource
import app.news.NewsRepository
import app.socket2.SocketMessages
import datetime.DateTimeHelper
import globalobserver.SocketGlobalObserver
import locale.LocaleHelper
import notification.NotificationRepository
import notification.NotificationRepositoryApi
import app.closedorder.ClosedOrderDataSource
import app.closedorder.ClosedOrderRepository
import mapping.OrderClosedPositionMapper
import remote.apollo.SsoDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import request.SocketRequestHelper
import socket.SocketRepository

/**
 * RepositoryModule's socketRepositoryApiDefinition: the trading socket client. The four arguments
 * are those RepositoryModule resolves; the rest of its parts (analytics, the payload downloader,
 * the clock, the request helper, the transactions service, the broker pilot) come from this scope.
 */
fun Scope.socketRepositoryApiDefinition(
    socketGlobalObserver: SocketGlobalObserver,
    accountRepository: AccountRepository2,
    tradingInstrumentsRepository: TradingInstrumentsRepository,
    localeHelper: LocaleHelper,
): SocketRepositoryApi = SocketRepository(
    socketGlobalObserver, accountRepository, tradingInstrumentsRepository, localeHelper,
    get(), get(), androidContext(), get(), get(), get(), get()
)

/** RepositoryModule's armenotechPayloadDownloaderDefinition: the bandwidth probe that tunes the account-state interval. */
fun Scope.armenotechPayloadDownloaderDefinition(traderRemote: NotificationRepositoryApi): ArmenotechPayloadDownloader =
    ArmenotechPayloadDownloader(traderRemote, androidContext(), get())

/** RepositoryModule's socketMessagesDefinition: the fixed requests (server time, status). */
@Suppress("UNUSED_PARAMETER")
fun socketMessagesDefinition(context: Context): SocketMessages = SocketMessages()

/** RepositoryModule's tradingInstrumentsCacheSourceDefinition: the instruments kept per account in Room. */
fun Scope.tradingInstrumentsCacheSourceDefinition(dao: TradingInstrumentsDao): TradingInstrumentsCacheSource =
    TradingInstrumentsCache(dao, get())

/** RepositoryModule's tradingInstrumentsRepositoryDefinition: the selected account's instruments and prices. */
fun Scope.tradingInstrumentsRepositoryDefinition(remote: ApolloDataSource): TradingInstrumentsRepository =
    TradingInstrumentsRepositoryImpl(remote, get(), get(), get(), get())

/** RepositoryModule's apolloDataSourceDefinition: the instruments' GraphQL calls. */
fun apolloDataSourceDefinition(apolloClient: ApolloClient): ApolloDataSource = ApolloDataSourceImpl(apolloClient)

/** RepositoryModule's newsRepositoryDefinition: the markets news over GraphQL, paged and cached. */
fun Scope.newsRepositoryDefinition(newsRemote: RequestExecutor, dateTimeHelper: DateTimeHelper): NewsRepository =
    NewsRepository(newsRemote, dateTimeHelper, get())

/** RepositoryModule's closedOrderDataSourceDefinition: today's closed deals (REST), then the paged history (GraphQL). */
fun Scope.closedOrderDataSourceDefinition(
    accountRepository: AccountRepository2,
    traderRemote: NotificationRepositoryApi,
    orderRemote: SsoDataSource,
): ClosedOrderDataSource = ClosedOrderRepository(accountRepository, traderRemote, orderRemote, get(), get(), get())

/** RepositoryModule's notificationRepositoryApiDefinition: the trading host's REST calls. */
fun Scope.notificationRepositoryApiDefinition(accountRepository: AccountRepository2): NotificationRepositoryApi =
    NotificationRepository(accountRepository, get())

/** RepositoryModule's marketDataApiDefinition: the market-data REST calls; the API server comes from Remote Config. */
@Suppress("UNUSED_PARAMETER")
fun marketDataApiDefinition(context: Context): MarketDataApi = MarketDataApiImpl()

/** RepositoryModule's brokerPilotDataSourceDefinition: HMR, prices history and sentiments, saved into the instruments repository. */
fun Scope.brokerPilotDataSourceDefinition(remote: MarketDataApi): BrokerPilotDataSource =
    BrokerPilotRepository(remote, BrokerPilotMapper(), get())

/** RepositoryModule's economicCalendarRepositoryDefinition: the calendar's events over GraphQL, paged and kept. */
fun economicCalendarRepositoryDefinition(eventsRemote: QueryRunner): EconomicCalendarRepository =
    EconomicCalendarRepositoryImpl(eventsRemote)

/**
 * Bindings of the socket client that no other module names: the request helper and
 * the trade tab's category and filtered-ticks use cases, and the calendar's paging and
 * nearest-events use cases. It
 * goes into DiGraph's list beside repositoryModule.
 */
val socketModule = module {
    single { SocketRequestHelper(get()) }
    single { OrderClosedPositionMapper() }
    factory { GetTradingInstrumentCategoriesUseCase(get()) }
    factory { SubscribeOnTicksFilteredUseCase(get()) }
    factory { GetMoreEconomicCalendarEventsUseCase(get()) }
    factory { GetMoreEconomicCalendarForFilterEventsUseCase(get()) }
    factory { GetNearestUpcomingEventsUseCase(get()) }
    // repositoryModule binds the news repository by its class; the news use cases ask for its interface.
    single<NewsDataSource> { get<NewsRepository>() }
}
