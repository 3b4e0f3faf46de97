/*
 * Registers CloseOpenPositionDialogViewModel with Koin's viewModel scope, so a screen reuses one
 * instance across configuration changes.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogStore
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val closeOpenPositionDialogViewModule = module {
    viewModel {
        // The explicit type argument makes Koin resolve the store through its factory binding, so
        // each new view model gets a fresh store.
        CloseOpenPositionDialogViewModel(get<CloseOpenPositionDialogStore>())
    }
}
