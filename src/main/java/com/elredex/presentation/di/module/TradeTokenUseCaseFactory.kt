/*
 * Builds a TradeTokenUseCase from the AccountRepository that the given scope supplies.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import app.account.TradeTokenUseCase
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle

object TradeTokenUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, TradeTokenUseCase> {
    /**
     * Every call returns a new use case and leaves parameters unread; the cast throws if the scope
     * returns a different type.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): TradeTokenUseCase {
        return TradeTokenUseCase(scope.get(null, AccountRepository::class, null) as AccountRepository)
    }
}
