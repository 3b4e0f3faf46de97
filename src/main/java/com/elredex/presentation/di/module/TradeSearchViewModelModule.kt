/*
 * Registers TradeSearchViewModelFactory through Koin's Android viewModel DSL rather than factory,
 * so TradeSearchViewModel is resolved as an Android view model.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.search.ui.TradeSearchViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel

internal object TradeSearchViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeSearchViewModelFactory.let {
      module.viewModel(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.tradeSearchViewModuleDefinition() = TradeSearchViewModelModule(this)
