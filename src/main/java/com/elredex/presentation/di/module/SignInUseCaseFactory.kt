/*
 * Builds a SignInUseCase from the AuthApi that the passed scope provides.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.SignInUseCase
import definition.DefinitionParameters
import scope.Handle

object SignInUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, SignInUseCase> {
    /**
     * Returns a new instance per call and ignores parameters; the cast throws if the scope returns
     * anything but an AuthApi.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): SignInUseCase {
        return SignInUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
