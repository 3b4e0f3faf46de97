/*
 * Builds a TradeDetailStore for Koin by resolving each of its 23 constructor dependencies from the
 * Scope passed in and handing them over as named arguments. TradeDetailStoreModule registers this
 * object with factory, so every request for TradeDetailStore runs all 23 lookups again, including
 * the request made by TradeDetailViewModelFactory. Whether a dependency is shared between stores
 * depends on how that dependency is registered, not on this file. Every lookup uses the get
 * imported from the trade detail mvi package, with null as the first and third arguments and the
 * class literal as the second.
 */
package com.elredex.presentation.di.module

import positions.PositionsView
import actionbuttons.ActionButtonsHelper2
import analytics.SendAnalyticsEvent
import android.content.Context
import app.account.AccountDataUseCase
import app.domain.usecase.UserAccessor
import app.instrument.InstrumentHelperContract
import app.preferences.DefaultPreference
import app.spa.holder.SpaInteractor
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailInstrumentsObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailSocketObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailTransactionsObserver
import currency.GetCurrencySymbolByCodeUseCase
import datetime.DateTimeHelper
import org.koin.core.parameter.ParametersHolder
import delay.DelayUseCase
import instruments.DownloadInstrumentsSentimentsUseCase
import instruments.DownloadTradingInstrumentsUseCase
import labels.LabelHelper
import locale.LocaleHelper
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.trade.detail.mvi.get
import session.LoginUseCase
import session.OpenTransactionsUseCase
import session.SubscribeOnTicksUseCase
import webview.GetWebViewHostUseCase

/**
 * The three observer arguments are looked up under their concrete TradeDetail observer classes, so
 * the Scope must hold them under exactly those classes and not only under some supertype. Every
 * argument is named, so the order in this call need not follow the store's parameter order. The
 * order still sets the lookup order described in the KDoc below.
 */
internal object TradeDetailStoreFactory : (Scope, ParametersHolder) -> TradeDetailStore {
  /**
   * Kotlin evaluates arguments in the order written, so lookups run top to bottom, and one that
   * throws stops construction before the later ones run. A new constructor parameter needs a
   * matching lookup here. instrumentHelper and actionButtonsHelper are resolved as
   * InstrumentHelperContract and ActionButtonsHelper2, so changing those types means changing both the
   * class literal here and the store's parameter.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): TradeDetailStore =
    TradeDetailStore(
      context = p1.get(null, Context::class, null),
      userAccessor = p1.get(null, UserAccessor::class, null),
      defaultPreference = p1.get(null, DefaultPreference::class, null),
      labelHelper = p1.get(null, LabelHelper::class, null),
      localeHelper = p1.get(null, LocaleHelper::class, null),
      accountDataUseCase = p1.get(null, AccountDataUseCase::class, null),
      instrumentHelper = p1.get(null, InstrumentHelperContract::class, null),
      getWebViewHostUseCase = p1.get(null, GetWebViewHostUseCase::class, null),
      socketObserver = p1.get(null, TradeDetailSocketObserver::class, null),
      transactionsObserver = p1.get(null, TradeDetailTransactionsObserver::class, null),
      instrumentsObserver = p1.get(null, TradeDetailInstrumentsObserver::class, null),
      sendAnalyticsEvent = p1.get(null, SendAnalyticsEvent::class, null),
      actionButtonsHelper = p1.get(null, ActionButtonsHelper2::class, null),
      dateTimeHelper = p1.get(null, DateTimeHelper::class, null),
      subscribeOnTicksUseCase = p1.get(null, SubscribeOnTicksUseCase::class, null),
      loginUseCase = p1.get(null, LoginUseCase::class, null),
      delayUseCase = p1.get(null, DelayUseCase::class, null),
      spaInteractor = p1.get(null, SpaInteractor::class, null),
      downloadTradingInstrumentsUseCase =
        p1.get(null, DownloadTradingInstrumentsUseCase::class, null),
      positionsView = p1.get(null, PositionsView::class, null),
      openTransactionsUseCase = p1.get(null, OpenTransactionsUseCase::class, null),
      downloadInstrumentsSentimentsUseCase =
        p1.get(null, DownloadInstrumentsSentimentsUseCase::class, null),
      getCurrencySymbolByCodeUseCase =
        p1.get(null, GetCurrencySymbolByCodeUseCase::class, null),
    )
}
