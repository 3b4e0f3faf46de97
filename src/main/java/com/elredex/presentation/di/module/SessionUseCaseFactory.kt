/*
 * Builds a SessionUseCase from the AccountRepository held by the passed scope.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.SessionUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

object SessionUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, SessionUseCase> {
    /**
     * A new use case comes back on every call; parameters is ignored, and the cast fails when the
     * scope returns another type.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): SessionUseCase {
        return SessionUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
