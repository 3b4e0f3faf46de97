/*
 * Registers a Koin factory that builds a new CloseOpenPositionDialogStore on every request,
 * resolving all five constructor arguments by type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogStore
import org.koin.dsl.module

val closeOpenPositionDialogStoreModule = module {
    factory {
        CloseOpenPositionDialogStore(get(), get(), get(), get(), get())
    }
}
