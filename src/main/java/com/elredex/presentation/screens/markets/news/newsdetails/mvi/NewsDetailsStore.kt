/*
 * Builds the news-details screen's store by wiring its injected helpers into five middlewares, one
 * reducer and three observers inside the init block. The constructor parameters are not kept as
 * properties, so they reach the store only through the objects created here. Some helpers go to
 * more than one part. delayUseCase goes to both the price-history and the sentiments-update
 * middleware, and getActiveCachedAccountUseCase goes to both the account-card and the main
 * middleware. labelHelper and instrumentHelper go to both the main middleware and the reducer. The
 * secondary constructor takes the instruments observer before the transactions observer and swaps
 * them back into the primary order when it delegates.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.mvi

import android.content.Context
import app.account.AccountDataUseCase
import app.account.TradeTokenUseCase
import app.instrument.InstrumentHelperContract
import app.preferences.DefaultPreference
import app.spa.holder.SpaPresenter
import actionbuttons.ActionButtonsHelper2
import webview.GetWebViewHostUseCase
import dailychange.ConfigProvider
import datetime.DateTimeHelper
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.markets.news.newsdetails.middleware.NewsDetailSentimentsUpdateMiddleware
import com.elredex.presentation.screens.markets.news.newsdetails.middleware.NewsDetailTicksMiddleware
import com.elredex.presentation.screens.markets.news.newsdetails.middleware.NewsDetailsAccountCardMiddleware
import com.elredex.presentation.screens.markets.news.newsdetails.middleware.NewsDetailsMiddleware
import com.elredex.presentation.screens.markets.news.newsdetails.middleware.NewsDetailsPriceHistoryMiddleware
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsInstrumentsObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsSocketObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsTransactionsObserver
import delay.DelayUseCase
import sentiments.DownloadInstrumentsSentimentsUseCase
import news.GetCachedNewsUseCase
import labels.LabelHelper
import markets.MarketsHelper
import subscriptions.LoginUseCase
import subscriptions.SubscribeOnAccountStateUseCase
import subscriptions.SubscribeOnTicksUseCase
import analytics.SendAnalyticsEvent
/**
 * Parameter names do not always match their types: getPricesHistoryUseCase is a SpaPresenter,
 * unsubscribeOnTicksUseCase is a LoginUseCase and dailyChangeHelper is a ConfigProvider, so the
 * types decide which object a caller must pass at each position.
 */
class NewsDetailsStore(
    context: Context,
    labelHelper: LabelHelper,
    getActiveCachedAccountUseCase: AccountDataUseCase,
    actionButtonsHelper: ActionButtonsHelper2,
    newsDetailsSocketObserver: NewsDetailsSocketObserver,
    newsDetailsTransactionsObserver: NewsDetailsTransactionsObserver,
    newsDetailsInstrumentsObserver: NewsDetailsInstrumentsObserver,
    instrumentHelper: InstrumentHelperContract,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    delayUseCase: DelayUseCase,
    getPricesHistoryUseCase: SpaPresenter,
    marketsHelper: MarketsHelper,
    getCachedNewsUseCase: GetCachedNewsUseCase,
    dailyChangeHelper: ConfigProvider,
    subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    unsubscribeOnTicksUseCase: LoginUseCase,
    sendAnalyticsEvent: SendAnalyticsEvent,
    subscribeOnAccountStateUseCase: SubscribeOnAccountStateUseCase,
    getCurrentTradeToken: TradeTokenUseCase,
    dateTimeHelper: DateTimeHelper,
    defaultPreference: DefaultPreference,
    downloadInstrumentsSentimentsUseCase: DownloadInstrumentsSentimentsUseCase
) :
    Store<NewsDetailsState, NewsDetailsAction, NewsDetailsNews>() {
    /** The same arguments in the same order, under the names NewsDetailsStoreDefinition gives them. */
    constructor(
        applicationContext: Context,
        labelHelper: LabelHelper,
        accountDataUseCase: AccountDataUseCase,
        actionButtonsHelper: ActionButtonsHelper2,
        socketObserver: NewsDetailsSocketObserver,
        instrumentsObserver: NewsDetailsInstrumentsObserver,
        transactionsObserver: NewsDetailsTransactionsObserver,
        instrumentHelper: InstrumentHelperContract,
        getWebViewHost: GetWebViewHostUseCase,
        delayUseCase: DelayUseCase,
        spaPresenter: SpaPresenter,
        marketsHelper: MarketsHelper,
        getCachedNewsUseCase: GetCachedNewsUseCase,
        configProvider: ConfigProvider,
        subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
        loginUseCase: LoginUseCase,
        sendAnalyticsEvent: SendAnalyticsEvent,
        subscribeOnTransactionsUseCase: SubscribeOnAccountStateUseCase,
        tradeTokenUseCase: TradeTokenUseCase,
        dateTimeHelper: DateTimeHelper,
        defaultPreference: DefaultPreference,
        downloadInstrumentsSentimentsUseCase: DownloadInstrumentsSentimentsUseCase,
        @Suppress("UNUSED_PARAMETER") byDefinition: Unit = Unit
    ) : this(
        applicationContext, labelHelper, accountDataUseCase, actionButtonsHelper, socketObserver,
        transactionsObserver, instrumentsObserver, instrumentHelper, getWebViewHost, delayUseCase,
        spaPresenter, marketsHelper, getCachedNewsUseCase, configProvider, subscribeOnTicksUseCase,
        loginUseCase, sendAnalyticsEvent, subscribeOnTransactionsUseCase, tradeTokenUseCase,
        dateTimeHelper, defaultPreference, downloadInstrumentsSentimentsUseCase
    )

    /**
     * Runs as part of the primary constructor, so both constructors reach this block with the same
     * set of collaborators.
     */
    init {
        // Each middleware gets only the collaborators it uses. The same context instance goes to
        // the account-card and price-history middlewares, and the tick middleware is the only
        // receiver of the tick subscribe and unsubscribe use cases.
        setMiddlewares(
            listOf(
                NewsDetailsAccountCardMiddleware(
                    context,
                    getActiveCachedAccountUseCase,
                    actionButtonsHelper,
                    subscribeOnAccountStateUseCase,
                    getCurrentTradeToken
                ),
                NewsDetailsMiddleware(
                    labelHelper,
                    instrumentHelper,
                    getWebViewHostUseCase,
                    marketsHelper,
                    getCachedNewsUseCase,
                    dailyChangeHelper,
                    sendAnalyticsEvent,
                    dateTimeHelper,
                    defaultPreference,
                    getActiveCachedAccountUseCase,
                    downloadInstrumentsSentimentsUseCase
                ),
                NewsDetailsPriceHistoryMiddleware(
                    context,
                    delayUseCase,
                    getPricesHistoryUseCase,
                ),
                NewsDetailTicksMiddleware(
                    subscribeOnTicksUseCase,
                    unsubscribeOnTicksUseCase
                ),
                NewsDetailSentimentsUpdateMiddleware(
                    delayUseCase
                )
            )
        )

        // The reducer is built with the same labelHelper and instrumentHelper instances that
        // NewsDetailsMiddleware receives, so both work against the same helper objects.
        setReducer(NewsDetailsReducer(labelHelper, instrumentHelper))

        // The observers are registered in the order socket, instruments, transactions, which
        // differs from the constructor's order of socket, transactions, instruments. Each one
        // exposes its own observerFlow of NewsDetailsAction values.
        setObserver(
            listOf(
                newsDetailsSocketObserver,
                newsDetailsInstrumentsObserver,
                newsDetailsTransactionsObserver
            )
        )
    }
}
