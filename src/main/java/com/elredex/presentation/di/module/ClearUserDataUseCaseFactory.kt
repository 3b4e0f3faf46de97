/*
 * Assembles a ClearUserDataUseCase from six dependencies, each looked up by class in the given
 * scope and cast to that class.
 */
package com.elredex.presentation.di.module

import account.repository.AccountRepository
import analytics.SendAnalyticsEvent
import app.domain.usecase.ClearUserDataUseCase
import app.function.TwoArgFunction
import app.preferences.DefaultPreference
import app.profile.UserRepository
import app.repository.instruments.TradingInstrumentsRepository
import definition.DefinitionParameters
import notifications.NotificationsRepository
import scope.Handle

object ClearUserDataUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, ClearUserDataUseCase> {
    override fun invoke(scope: Handle, parameters: DefinitionParameters): ClearUserDataUseCase {
        // Named arguments are evaluated in the order written, so the user repository is resolved
        // first and the notifications repository last; if any lookup or cast throws, no use case
        // is built. The argument called repositoryChained takes the TradingInstrumentsRepository,
        // so renaming either side means checking the constructor. Parameters is not read here.
        return ClearUserDataUseCase(
            userRepository = scope.get(null, UserRepository::class, null) as UserRepository,
            repositoryChained = scope.get(
                null,
                TradingInstrumentsRepository::class,
                null
            ) as TradingInstrumentsRepository,
            preference = scope.get(null, DefaultPreference::class, null) as DefaultPreference,
            accountRepository = scope.get(null, AccountRepository::class, null) as AccountRepository,
            sendAnalyticsEvent = scope.get(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent,
            notificationsRepository = scope.get(
                null,
                NotificationsRepository::class,
                null
            ) as NotificationsRepository,
        )
    }
}
