/*
 * Registers TradeSearchStoreFactory as a Koin factory definition, so each request for
 * TradeSearchStore builds a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import org.koin.core.module.Module

internal object TradeSearchStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeSearchStoreFactory.let {
      module.factory(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.tradeSearchStoreModuleDefinition() = TradeSearchStoreModule(this)
