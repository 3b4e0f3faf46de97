package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.LogoutUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

/**
 * LogoutUseCase needs an AccountRepository; a null or mistyped scope result makes the cast throw.
 */
object LogoutUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, LogoutUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): LogoutUseCase {
        return LogoutUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
