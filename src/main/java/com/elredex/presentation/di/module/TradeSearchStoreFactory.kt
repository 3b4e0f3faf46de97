/*
 * Builds a TradeSearchStore from six dependencies taken from the given Scope. Each one comes from
 * Scope's own get, with the class first and a null qualifier and null parameters.
 */
package com.elredex.presentation.di.module

import actionbuttons.ActionButtonsHelper2
import analytics.SendAnalyticsEvent
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelperContract
import app.preferences.DefaultPreference
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope

internal object TradeSearchStoreFactory : (Scope, ParametersHolder) -> TradeSearchStore {
  /**
   * getActiveCachedAccountUseCase receives the AccountDataUseCase binding, and positionsFlowHelper
   * receives the InstrumentHelperContract binding. If either store parameter changes type, the
   * class literal here must change with it.
   */
  override fun invoke(
    p1: Scope,
    p2: ParametersHolder,
  ): TradeSearchStore =
    TradeSearchStore(
      labelHelper = p1.get(LabelHelper::class, null, null),
      defaultPreference = p1.get(DefaultPreference::class, null, null),
      getActiveCachedAccountUseCase = p1.get(AccountDataUseCase::class, null, null),
      actionButtonsHelper = p1.get(ActionButtonsHelper2::class, null, null),
      positionsFlowHelper = p1.get(InstrumentHelperContract::class, null, null),
      sendAnalyticsEvent = p1.get(SendAnalyticsEvent::class, null, null),
    )
}
