package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.DemoAccountUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

/**
 * Builds DemoAccountUseCase over AccountRepository; a null from the scope makes the cast fail at
 * runtime.
 */
object DemoAccountUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, DemoAccountUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): DemoAccountUseCase {
        return DemoAccountUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
