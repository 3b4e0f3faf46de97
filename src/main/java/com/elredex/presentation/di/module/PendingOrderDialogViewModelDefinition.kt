/*
 * Builds PendingOrderDialogViewModel with the store that the Koin scope resolves for the
 * parameter's type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogViewModel
import org.koin.core.scope.Scope

internal fun Scope.pendingOrderDialogViewModel() =
    PendingOrderDialogViewModel(
        store = this.get()
    )
