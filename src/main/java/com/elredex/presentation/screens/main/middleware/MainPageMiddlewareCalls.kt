package com.elredex.presentation.screens.main.middleware

import app.account.DepositUseCase
import app.account.SessionUseCase
import app.account.SignInEmailUseCase
import app.transactions.toAnalyticsModel as toTradeAnalyticsModel
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.account.accountHasInternalTransfer as hasInternalTransfer
import remoteconfig.RemoteConfig

// The names MainPageMiddleware calls, mapped onto the members that serve them.

/** The account use cases' calls "on their repository" go to the use case itself. */
internal val SignInEmailUseCase.repository get() = this
internal val SessionUseCase.repository get() = this
internal val DepositUseCase.repository get() = this

internal fun accountHasInternalTransfer(account: Account) = account.hasInternalTransfer()

internal fun firebaseRemoteConfig() = RemoteConfig.remoteConfig

/** The account-info click's event needs a model even with no account loaded: then an empty one. */
internal fun Account?.toAnalyticsModel(): AccountAnalyticsModel = toTradeAnalyticsModel() ?: AccountAnalyticsModel(platform = "")
