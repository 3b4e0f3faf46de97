/*
 * Creates an AuthMainViewModel around an AuthMainStore taken from the same scope, and because the
 * store is a factory definition, each view model holds its own store.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainViewModel

object AuthMainViewModelFactory : (Scope, ParametersHolder) -> AuthMainViewModel {
    override fun invoke(
        handle: Scope,
        parameters: ParametersHolder
    ): AuthMainViewModel =
        AuthMainViewModel(
            authMainStore = handle.get()
        )
}
