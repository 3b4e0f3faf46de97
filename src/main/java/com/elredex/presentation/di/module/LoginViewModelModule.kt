package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import fk.a_2

internal object LoginViewModelModule : Function1<a_2, Unit> {

    /**
     * Registers LoginViewModelFactory with no qualifier. It relies on LoginStore being registered
     * too.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, LoginViewModel::class, null, LoginViewModelFactory, 2),
            module
        )
    }
}
