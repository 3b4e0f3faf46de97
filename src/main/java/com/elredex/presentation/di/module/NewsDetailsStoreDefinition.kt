/*
 * Builds a NewsDetailsStore by resolving each of its collaborators from a Handle: helpers, use
 * cases, observers, realtime subscriptions, analytics, preferences and config. Nothing is read
 * from the DefinitionParameters, so every input comes from existing bindings.
 * NewsDetailsStoreModule passes this object as the definition inside its Binding.
 * NewsDetailsViewModelDefinition then asks for the resulting store.
 */
package com.elredex.presentation.di.module

import android.content.Context
import app.account.AccountDataUseCase
import app.account.TradeTokenUseCase
import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsStore
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsInstrumentsObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsSocketObserver
import com.elredex.presentation.screens.markets.news.newsdetails.observer.NewsDetailsTransactionsObserver
import config.ConfigProvider
import datetime.DateTimeHelper
import definition.DefinitionParameters
import delay.DelayUseCase
import instrument.InstrumentHelper
import labels.LabelHelper
import markets.MarketsHelper
import news.GetCachedNewsUseCase
import app.preferences.DefaultPreference
import realtime.LoginUseCase
import realtime.SubscribeOnTicksUseCase
import realtime.SubscribeOnTransactionsUseCase
import scope.Handle
import sentiments.DownloadInstrumentsSentimentsUseCase
import actionbuttons.ActionButtonsHelper2
import app.spa.holder.SpaPresenter
import web.GetWebViewHostUseCase

/**
 * Its signature of Handle and DefinitionParameters matches what is passed into Binding in
 * NewsDetailsStoreModule. It differs from the Koin Scope and ParametersHolder pair used by the
 * other definitions here.
 */
internal object NewsDetailsStoreDefinition : Function2<Handle, DefinitionParameters, NewsDetailsStore> {
    /**
     * Each lookup puts the class in the middle argument and null on both sides, unlike the Koin
     * Scope calls elsewhere here, where the class comes first. The named arguments make the order
     * of lookups irrelevant to which constructor slot each value fills. applicationContext
     * receives whatever plain Context is bound in the container. getWebViewHost comes from the web
     * package, not the webview one that NewsFilterDialogStoreDefinition imports.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NewsDetailsStore = NewsDetailsStore(
        applicationContext = handle.get(null, Context::class, null),
        labelHelper = handle.get(null, LabelHelper::class, null),
        accountDataUseCase = handle.get(null, AccountDataUseCase::class, null),
        actionButtonsHelper = handle.get(null, ActionButtonsHelper2::class, null),
        socketObserver = handle.get(null, NewsDetailsSocketObserver::class, null),
        instrumentsObserver = handle.get(null, NewsDetailsInstrumentsObserver::class, null),
        transactionsObserver = handle.get(null, NewsDetailsTransactionsObserver::class, null),
        instrumentHelper = handle.get(null, InstrumentHelper::class, null),
        getWebViewHost = handle.get(null, GetWebViewHostUseCase::class, null),
        delayUseCase = handle.get(null, DelayUseCase::class, null),
        spaPresenter = handle.get(null, SpaPresenter::class, null),
        marketsHelper = handle.get(null, MarketsHelper::class, null),
        getCachedNewsUseCase = handle.get(null, GetCachedNewsUseCase::class, null),
        configProvider = handle.get(null, ConfigProvider::class, null),
        subscribeOnTicksUseCase = handle.get(null, SubscribeOnTicksUseCase::class, null),
        loginUseCase = handle.get(null, LoginUseCase::class, null),
        sendAnalyticsEvent = handle.get(null, SendAnalyticsEvent::class, null),
        subscribeOnTransactionsUseCase = handle.get(null, SubscribeOnTransactionsUseCase::class, null),
        tradeTokenUseCase = handle.get(null, TradeTokenUseCase::class, null),
        dateTimeHelper = handle.get(null, DateTimeHelper::class, null),
        defaultPreference = handle.get(null, DefaultPreference::class, null),
        downloadInstrumentsSentimentsUseCase = handle.get(null, DownloadInstrumentsSentimentsUseCase::class, null)
    )
}
