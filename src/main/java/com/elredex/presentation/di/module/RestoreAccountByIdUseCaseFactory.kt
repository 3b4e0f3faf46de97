package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.RestoreAccountByIdUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

/**
 * Builds RestoreAccountByIdUseCase over AccountRepository; a null from the scope makes the cast fail at
 * runtime.
 */
object RestoreAccountByIdUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, RestoreAccountByIdUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): RestoreAccountByIdUseCase {
        return RestoreAccountByIdUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
