/*
 * Registers CloseSymbolPositionsDialogViewModel in Koin's viewModel scope, so it survives
 * configuration changes while its owner stays alive.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogStore
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.CloseSymbolPositionsDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val closeSymbolPositionsDialogViewModule = module {
    viewModel {
        // The store is requested by explicit type; its binding is a factory, so each new view
        // model gets its own store instance.
        CloseSymbolPositionsDialogViewModel(get<CloseSymbolPositionsDialogStore>())
    }
}
