/*
 * Registers the trading sessions dialog ViewModel, tied to its owner's lifecycle by Koin, with a
 * fresh store injected on creation.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.TradingSessionsDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tradingSessionsDialogViewModule = module {
    viewModel {
        TradingSessionsDialogViewModel(
            store = get()
        )
    }
}
