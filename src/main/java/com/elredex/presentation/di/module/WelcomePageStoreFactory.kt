/*
 * Builds a WelcomePageStore from a Koin scope, in the shape of a Koin definition lambda.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WelcomePageStoreFactory : (Scope, ParametersHolder) -> WelcomePageStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): WelcomePageStore {
        // Both arguments are resolved by their declared types from the scope passed in as p1.
        return WelcomePageStore(
            p1.get(),
            p1.get()
        )
    }
}
