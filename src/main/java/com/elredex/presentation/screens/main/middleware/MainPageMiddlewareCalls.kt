package com.elredex.presentation.screens.main.middleware

import app.account.DepositUseCase
import app.account.SessionUseCase
import app.account.SignInEmailUseCase
import app.transactions.toAnalyticsModel as toTradeAnalyticsModel
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.account.accountHasInternalTransfer as hasInternalTransfer
import com.elredex.domain.model.base.Result
import exception.AccountException
import remoteconfig.RemoteConfig

// The names MainPageMiddleware calls, mapped onto the members that serve them.

/** The account use cases' calls "on their repository" go to the use case itself. */
internal val SignInEmailUseCase.repository get() = ActiveAccountSource(this)
internal val SessionUseCase.repository get() = this
internal val DepositUseCase.repository get() = this

/**
 * The active account as getActualData reads it: null when the user has none. The accounts
 * repository answers a list without an account to select as a failure with AccountException.
 */
internal class ActiveAccountSource(private val useCase: SignInEmailUseCase) {
    suspend fun getActiveAccount(): Result<Account?> = when (val result = useCase.getActiveAccount()) {
        is Result.Success -> Result.Success(result.value, result.errors)
        is Result.Failure -> if (result.exception is AccountException) Result.Success(null, result.errors) else Result.Failure(result.exception, result.errors)
    }
}

internal fun accountHasInternalTransfer(account: Account) = account.hasInternalTransfer()

internal fun firebaseRemoteConfig() = RemoteConfig.remoteConfig

/** The account-info click's event needs a model even with no account loaded: then an empty one. */
internal fun Account?.toAnalyticsModel(): AccountAnalyticsModel = toTradeAnalyticsModel() ?: AccountAnalyticsModel(platform = "")
