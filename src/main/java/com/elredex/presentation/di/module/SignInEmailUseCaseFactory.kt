/*
 * Builds a SignInEmailUseCase from the AccountRepository that the given scope supplies, unlike the
 * plain sign-in factory, which uses AuthApi.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.SignInEmailUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

object SignInEmailUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, SignInEmailUseCase> {
    /**
     * Each call makes a fresh instance, parameters is not read, and the cast throws on a
     * mismatched type.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): SignInEmailUseCase {
        return SignInEmailUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
