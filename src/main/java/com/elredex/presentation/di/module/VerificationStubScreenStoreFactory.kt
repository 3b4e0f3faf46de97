/*
 * Builds a VerificationStubScreenStore from a Koin scope, in the shape of a Koin definition
 * lambda.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VerificationStubScreenStoreFactory : (Scope, ParametersHolder) -> VerificationStubScreenStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): VerificationStubScreenStore {
        // Each p1.get() resolves one constructor argument by its declared type, and fails if no
        // matching definition is registered.
        return VerificationStubScreenStore(
            p1.get(),
            p1.get()
        )
    }
}
