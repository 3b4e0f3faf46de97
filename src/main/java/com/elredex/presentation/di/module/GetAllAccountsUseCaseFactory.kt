package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.GetAllAccountsUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

/**
 * GetAllAccountsUseCase needs an AccountRepository; a null or mistyped scope result makes the cast throw.
 */
object GetAllAccountsUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetAllAccountsUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): GetAllAccountsUseCase {
        return GetAllAccountsUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
