package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import fk.a_2

internal object LeverageViewModelModule : Function1<a_2, Unit> {

    /**
     * Registers LeverageViewModelFactory with no qualifier. That factory expects LeverageStore to
     * be registered as well.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, LeverageViewModel::class, null, LeverageViewModelFactory, 2),
            module
        )
    }
}
