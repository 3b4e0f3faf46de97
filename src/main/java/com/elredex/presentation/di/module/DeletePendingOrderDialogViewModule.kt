/*
 * Adds DeletePendingOrderDialogViewModel to a Koin module as a view-model definition, with its one
 * constructor argument resolved by Koin by type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object DeletePendingOrderDialogViewModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        p1.viewModel { DeletePendingOrderDialogViewModel(get()) }
    }
}
