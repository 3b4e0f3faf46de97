/*
 * Registers a Koin factory producing a new ClosingAllPositionsDialogStore per request, resolving
 * its five constructor arguments by type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogStore
import org.koin.dsl.module

val closingAllPositionsDialogStoreModule = module {
    factory {
        ClosingAllPositionsDialogStore(get(), get(), get(), get(), get())
    }
}
