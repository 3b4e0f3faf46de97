/*
 * Builds a LoginViewModel around a LoginStore resolved from the scope. LoginStoreModule registers
 * that store as a factory, so each new ViewModel triggers a fresh LoginStore with all eight
 * dependencies.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LoginViewModel = LoginViewModel(
        scope.get(LoginStore::class, null, null) as LoginStore
    )
}
