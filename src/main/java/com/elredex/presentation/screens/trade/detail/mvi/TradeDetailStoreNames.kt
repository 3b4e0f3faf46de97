package com.elredex.presentation.screens.trade.detail.mvi

import actionbuttons.ActionButtonsHelper2
import analytics.SendAnalyticsEvent
import android.content.Context
import app.account.AccountDataUseCase
import app.domain.usecase.UserAccessor
import app.instrument.InstrumentHelperContract
import app.preferences.DefaultPreference
import app.spa.holder.SpaInteractor
import positions.PositionsView
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailInstrumentsObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailSocketObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailTransactionsObserver
import currency.GetCurrencySymbolByCodeUseCase
import datetime.DateTimeHelper
import delay.DelayUseCase
import downloads.DownloadInstrumentsSentimentsUseCase
import downloads.DownloadTradingInstrumentsUseCase
import labels.LabelHelper
import locale.LocaleHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import trading.LoginUseCase
import trading.OpenTransactionsUseCase
import trading.SubscribeOnTicksUseCase
import webview.GetWebViewHostUseCase
import kotlin.reflect.KClass

/** The store under the argument names TradeDetailStoreFactory passes. */
fun TradeDetailStore(
    context: Context,
    userAccessor: UserAccessor,
    defaultPreference: DefaultPreference,
    labelHelper: LabelHelper,
    localeHelper: LocaleHelper,
    accountDataUseCase: AccountDataUseCase,
    instrumentHelper: InstrumentHelperContract,
    getWebViewHostUseCase: GetWebViewHostUseCase,
    socketObserver: TradeDetailSocketObserver,
    transactionsObserver: TradeDetailTransactionsObserver,
    instrumentsObserver: TradeDetailInstrumentsObserver,
    sendAnalyticsEvent: SendAnalyticsEvent,
    actionButtonsHelper: ActionButtonsHelper2,
    dateTimeHelper: DateTimeHelper,
    subscribeOnTicksUseCase: SubscribeOnTicksUseCase,
    loginUseCase: LoginUseCase,
    delayUseCase: DelayUseCase,
    spaInteractor: SpaInteractor,
    downloadTradingInstrumentsUseCase: DownloadTradingInstrumentsUseCase,
    positionsView: PositionsView,
    openTransactionsUseCase: OpenTransactionsUseCase,
    downloadInstrumentsSentimentsUseCase: DownloadInstrumentsSentimentsUseCase,
    getCurrencySymbolByCodeUseCase: GetCurrencySymbolByCodeUseCase,
) = TradeDetailStore(
    context, userAccessor, defaultPreference, labelHelper, localeHelper, accountDataUseCase, instrumentHelper,
    getWebViewHostUseCase, socketObserver, transactionsObserver, instrumentsObserver, sendAnalyticsEvent,
    actionButtonsHelper, dateTimeHelper, subscribeOnTicksUseCase, loginUseCase, delayUseCase, spaInteractor,
    downloadTradingInstrumentsUseCase, downloadInstrumentsSentimentsUseCase, positionsView, openTransactionsUseCase,
    getCurrencySymbolByCodeUseCase,
)

/** Koin's lookup with the qualifier first, as the trade detail factories call it. */
fun <T : Any> Scope.get(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)
