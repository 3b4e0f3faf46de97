/*
 * Registers the trade ViewModel with Koin, and each new instance receives its own factory-built
 * store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.main.ui.TradeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tradeViewModule = module {
    viewModel {
        TradeViewModel(
            tradeStore = get()
        )
    }
}
