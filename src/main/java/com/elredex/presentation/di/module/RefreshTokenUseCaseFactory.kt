/*
 * Builds a RefreshTokenUseCase from the AuthApi found in the passed scope.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.RefreshTokenUseCase
import definition.DefinitionParameters
import scope.Handle

object RefreshTokenUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, RefreshTokenUseCase> {
    /**
     * It constructs a fresh use case per call and ignores parameters; the cast throws unless the
     * scope returns an AuthApi.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): RefreshTokenUseCase {
        return RefreshTokenUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
