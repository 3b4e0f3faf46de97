/*
 * Builds a SocialSignInUseCase from the AuthApi that the passed scope provides.
 */
package com.elredex.presentation.di.module

import app.auth.AuthApi
import app.function.TwoArgFunction
import app.repository.SocialSignInUseCase
import definition.DefinitionParameters
import scope.Handle

object SocialSignInUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, SocialSignInUseCase> {
    /**
     * It creates a new instance on each call and ignores parameters; the cast throws unless the
     * scope yields an AuthApi.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): SocialSignInUseCase {
        return SocialSignInUseCase(scope.get(null, AuthApi::class, null) as AuthApi)
    }
}
