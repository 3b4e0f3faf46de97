/*
 * Builds a SignInViewModel for Koin, resolving its single constructor argument from the scope by
 * type when the view model is requested.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInViewModelFactory : (Scope, ParametersHolder) -> SignInViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInViewModel {
        return SignInViewModel(
            scope.get(),
        )
    }
}
