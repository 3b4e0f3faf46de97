/*
 * Builds a SignInStore for Koin from five dependencies, each fetched from the scope by the type of
 * the matching constructor parameter. A type with no definition fails when the store is resolved.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInStoreFactory : (Scope, ParametersHolder) -> SignInStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInStore {
        return SignInStore(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
