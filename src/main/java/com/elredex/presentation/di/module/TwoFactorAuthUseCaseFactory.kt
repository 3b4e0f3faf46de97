/*
 * Builds a TwoFactorAuthUseCase from the AuthApi found in the passed scope.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.TwoFactorAuthUseCase
import definition.DefinitionParameters
import scope.Handle

object TwoFactorAuthUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, TwoFactorAuthUseCase> {
    /**
     * A new instance is created on each call while parameters is ignored; a non-AuthApi result
     * from the scope makes the cast throw.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): TwoFactorAuthUseCase {
        return TwoFactorAuthUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
