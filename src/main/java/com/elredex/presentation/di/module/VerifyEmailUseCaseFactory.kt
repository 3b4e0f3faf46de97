/*
 * Builds a VerifyEmailUseCase from the AuthApi that the passed scope provides.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.VerifyEmailUseCase
import definition.DefinitionParameters
import scope.Handle

object VerifyEmailUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, VerifyEmailUseCase> {
    /**
     * Each call creates a new use case and ignores parameters; the cast throws unless the scope
     * returns an AuthApi.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): VerifyEmailUseCase {
        return VerifyEmailUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
