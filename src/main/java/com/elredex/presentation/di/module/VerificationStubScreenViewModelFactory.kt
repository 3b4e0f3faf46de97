/*
 * Builds a VerificationStubScreenViewModel from a Koin scope, in the shape of a Koin definition
 * lambda.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.verificationstubscreen.ui.VerificationStubScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VerificationStubScreenViewModelFactory :
    (Scope, ParametersHolder) -> VerificationStubScreenViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): VerificationStubScreenViewModel {
        // The single constructor argument is resolved by type from the scope passed in as p1.
        return VerificationStubScreenViewModel(
            p1.get()
        )
    }
}
