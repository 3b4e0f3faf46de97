package com.elredex.presentation.di.module

import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.account.mapping.AccountMapper
import app.domain.usecase.ClearUserDataUseCase
import app.notifications.NotificationMapper
import app.password.ChangePasswordRequestMapper
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.repository.instruments.TradingInstrumentsRepository
import notifications.NotificationsRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// The calls the `*Factory`/`*Definition` files of this package make, in the forms they make them.

/** `get(qualifier, class, parameters)`: Koin's get with its arguments in that order. */
fun <T : Any> Scope.get(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)

/** `get(type = X::class)`: Koin's get by class. */
fun <T : Any> Scope.get(type: KClass<T>): T = get(type, null, null)

/** The mappers are objects; their factories call them as `X()`. */
operator fun AccountMapper.invoke(): AccountMapper = this

operator fun NotificationMapper.invoke(): NotificationMapper = this

operator fun ChangePasswordRequestMapper.invoke(): ChangePasswordRequestMapper = this

/** ClearUserDataUseCase with the argument names ClearUserDataUseCaseFactory gives it. */
fun ClearUserDataUseCase(
    userRepository: UserRepositoryContract,
    repositoryChained: TradingInstrumentsRepository,
    preference: DefaultPreference,
    accountRepository: AccountRepository2,
    sendAnalyticsEvent: SendAnalyticsEvent,
    notificationsRepository: NotificationsRepository,
): ClearUserDataUseCase =
    ClearUserDataUseCase(userRepository, repositoryChained, preference, accountRepository, sendAnalyticsEvent, notificationsRepository)
