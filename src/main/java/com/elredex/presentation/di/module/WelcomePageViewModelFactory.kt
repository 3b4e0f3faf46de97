/*
 * Builds a WelcomePageViewModel from a Koin scope, in the shape of a Koin definition lambda.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.welcomepage.ui.WelcomePageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WelcomePageViewModelFactory : (Scope, ParametersHolder) -> WelcomePageViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): WelcomePageViewModel {
        // Its single constructor argument is resolved by type from the scope passed in as p1.
        return WelcomePageViewModel(
            p1.get()
        )
    }
}
