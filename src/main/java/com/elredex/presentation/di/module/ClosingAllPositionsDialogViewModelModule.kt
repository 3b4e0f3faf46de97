/*
 * Registers ClosingAllPositionsDialogViewModel with Koin's viewModel scope, so one instance lasts
 * for its screen across configuration changes.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closingallpositionsdialog.mvi.ClosingAllPositionsDialogStore
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val closingAllPositionsDialogViewModule = module {
    viewModel {
        // The explicitly typed lookup hits the store factory binding, so every view model created
        // here gets a separate store.
        ClosingAllPositionsDialogViewModel(get<ClosingAllPositionsDialogStore>())
    }
}
