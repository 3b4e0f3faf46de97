/*
 * Registers TradeDetailViewModelFactory through Koin's Android viewModel DSL rather than factory,
 * so TradeDetailViewModel is resolved as an Android view model.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.ui.TradeDetailViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel

internal object TradeDetailViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TradeDetailViewModelFactory.let {
      module.viewModel(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.tradeDetailViewModuleDefinition() = TradeDetailViewModelModule(this)
