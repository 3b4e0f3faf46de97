package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import definition.a_2
import jk.h_2

internal object LoginViewModelFactory : Function2<h_2, a_2, LoginViewModel> {

    /**
     * parameters is unused. The LoginStore comes from the scope, and a null result fails the cast.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LoginViewModel = LoginViewModel(
        scope.a(null, LoginStore::class, null) as LoginStore
    )
}
