/*
 * Registers DeletePendingOrderDialogStore as a Koin factory when the object is invoked on a
 * module.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.deletependingorderdialog.mvi.DeletePendingOrderDialogStore
import org.koin.core.module.Module

internal object DeletePendingOrderDialogStoreModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // A factory creates a new store on each request, and each of the four get() calls resolves
        // by type.
        p1.factory {
            DeletePendingOrderDialogStore(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
