/*
 * Builds an AccountDataUseCase from the AccountRepository found in the given scope.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.AccountDataUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

object AccountDataUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, AccountDataUseCase> {
    /**
     * Each call makes a new use case, and parameters is not read; the cast throws if the scope
     * hands back any other type.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): AccountDataUseCase {
        return AccountDataUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
