/*
 * Registers a Koin factory that creates a new CloseSymbolPositionsDialogStore per request, filling
 * its four constructor arguments by type lookup.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.mvi.CloseSymbolPositionsDialogStore
import org.koin.dsl.module

val closeSymbolPositionsDialogStoreModule = module {
    factory {
        CloseSymbolPositionsDialogStore(get(), get(), get(), get())
    }
}
