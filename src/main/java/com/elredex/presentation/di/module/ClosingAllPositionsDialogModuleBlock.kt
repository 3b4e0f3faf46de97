package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogViewModel
import fk.a_2

/**
 * Registers the [ClosingAllPositionsDialogViewModel] definition in the given module.
 */
object ClosingAllPositionsDialogModuleBlock : Function1<a_2, Unit> {
    /**
     * The parameters argument is ignored and the view model takes no arguments, so nothing
     * supplied by the caller reaches it.
     */
    private val ClosingAllPositionsDialogViewModelFactory: Function2<jk.h_2, gk.a_2, ClosingAllPositionsDialogViewModel> = { scope, parameters -> ClosingAllPositionsDialogViewModel() }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, ClosingAllPositionsDialogViewModel::class, null, ClosingAllPositionsDialogViewModelFactory, 2), module)
    }

}
