/*
 * Koin module registering PendingOrderDialogStore as a factory, so each resolution runs
 * pendingOrderDialogStore() afresh.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogStore
import org.koin.dsl.module

val pendingOrderDialogStoreModule = module {
    factory<PendingOrderDialogStore> {
        this.pendingOrderDialogStore()
    }
}
