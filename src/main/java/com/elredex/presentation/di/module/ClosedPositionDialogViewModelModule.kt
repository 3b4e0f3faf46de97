/*
 * Registers ClosedPositionDialogViewModel in Koin's viewModel scope, tying its lifetime to the
 * owning screen.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogStore
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val closedPositionDialogViewModule = module {
    viewModel {
        // The store comes from the factory binding, so each view model instance gets its own new
        // store.
        ClosedPositionDialogViewModel(get<ClosedPositionDialogStore>())
    }
}
