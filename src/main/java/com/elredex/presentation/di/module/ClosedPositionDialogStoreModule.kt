/*
 * Registers a Koin factory that makes a new ClosedPositionDialogStore per request from one
 * injected dependency.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogStore
import org.koin.dsl.module

val closedPositionDialogStoreModule = module {
    factory {
        ClosedPositionDialogStore(get())
    }
}
