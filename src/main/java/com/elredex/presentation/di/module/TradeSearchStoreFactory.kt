package com.elredex.presentation.di.module

import actionbuttons.ActionButtonsHelper2
import analytics.SendAnalyticsEvent
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelper2
import app.preferences.DefaultPreference
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import definition.DefinitionParameters
import labels.LabelHelper
import scope.Handle

/**
 * Builds TradeSearchStore from six dependencies looked up from p1 by class. All six types are also
 * requested by TradeDetailStoreFactory, so a change to one of them affects both stores.
 */
internal object TradeSearchStoreFactory : (Handle, DefinitionParameters) -> TradeSearchStore {
  override fun invoke(
    p1: Handle,
    p2: DefinitionParameters,
  ): TradeSearchStore =
    TradeSearchStore(
      labelHelper = p1.get(null, LabelHelper::class, null),
      defaultPreference = p1.get(null, DefaultPreference::class, null),
      accountDataUseCase = p1.get(null, AccountDataUseCase::class, null),
      actionButtonsHelper = p1.get(null, ActionButtonsHelper2::class, null),
      instrumentHelper = p1.get(null, InstrumentHelper2::class, null),
      sendAnalyticsEvent = p1.get(null, SendAnalyticsEvent::class, null),
    )
}
