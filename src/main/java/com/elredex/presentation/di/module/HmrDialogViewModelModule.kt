package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogViewModel
import fk.a_2

internal object HmrDialogViewModelModule : Function1<a_2, Unit> {

    /**
     * Registers HmrDialogViewModelFactory with no qualifier. That factory needs HmrDialogStore to
     * be available from the scope.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, HmrDialogViewModel::class, null, HmrDialogViewModelFactory, 2),
            module
        )
    }
}
