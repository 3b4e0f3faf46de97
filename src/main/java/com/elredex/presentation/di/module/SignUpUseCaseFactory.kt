/*
 * Builds a SignUpUseCase from the AuthApi found in the given scope.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.SignUpUseCase
import definition.DefinitionParameters
import scope.Handle

object SignUpUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, SignUpUseCase> {
    /**
     * A fresh use case is made on each call, with parameters unused; a wrong type from the lookup
     * makes the cast throw.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): SignUpUseCase {
        return SignUpUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
