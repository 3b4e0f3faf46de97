/*
 * Builds a ChangeAccountPasswordUseCase from the AccountRepository that the passed scope supplies.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.ChangeAccountPasswordUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

object ChangeAccountPasswordUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, ChangeAccountPasswordUseCase> {
    /**
     * A new instance is made on every call and parameters is ignored, so the scope lookup is the
     * only input that shapes the result.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): ChangeAccountPasswordUseCase {
        return ChangeAccountPasswordUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
