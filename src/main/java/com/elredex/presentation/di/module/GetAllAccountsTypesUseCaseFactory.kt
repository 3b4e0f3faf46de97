/*
 * Builds a GetAllAccountsTypesUseCase by fetching an AccountRepository from the given scope with
 * no qualifier or parameters; the definition parameters go unused.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.GetAllAccountsTypesUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

object GetAllAccountsTypesUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetAllAccountsTypesUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): GetAllAccountsTypesUseCase {
        // The cast throws if the scope returns null or an object that is not an AccountRepository.
        return GetAllAccountsTypesUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
