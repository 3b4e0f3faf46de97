/*
 * Builds a ResetPasswordUseCase from the AuthApi that the given scope supplies.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.ResetPasswordUseCase
import definition.DefinitionParameters
import scope.Handle

object ResetPasswordUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, ResetPasswordUseCase> {
    /**
     * Each call yields a new use case while parameters goes unused; the cast throws if the scope
     * returns a non-AuthApi object.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): ResetPasswordUseCase {
        return ResetPasswordUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
