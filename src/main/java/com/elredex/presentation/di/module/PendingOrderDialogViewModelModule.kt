/*
 * Koin module exposing PendingOrderDialogViewModel through the viewModel DSL, which ties instances
 * to Android ViewModel lifecycles.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pendingOrderDialogViewModule = module {
    viewModel<PendingOrderDialogViewModel> {
        this.pendingOrderDialogViewModel()
    }
}
