/*
 * Registers TradeDetailStoreFactory as a Koin factory definition, so each request for
 * TradeDetailStore builds a new store with fresh lookups.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import org.koin.core.module.Module

internal object TradeDetailStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeDetailStoreFactory.let {
      module.factory(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.tradeDetailStoreModuleDefinition() = TradeDetailStoreModule(this)
