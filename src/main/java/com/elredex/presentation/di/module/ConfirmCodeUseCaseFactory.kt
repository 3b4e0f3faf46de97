package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.ConfirmCodeUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

/**
 * The cast is checked at runtime, so a wrong AccountRepository binding surfaces here as an
 * exception.
 */
object ConfirmCodeUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, ConfirmCodeUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): ConfirmCodeUseCase {
        return ConfirmCodeUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
