package common

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import remoteconfig.RemoteConfig

/** The account as the analytics events name it; without an account, an empty model. */
fun Account?.toAnalyticsModel(): AccountAnalyticsModel = this?.let {
    AccountAnalyticsModel(platform = it.platform.uppercase(), serverType = it.serverType, accountType = it.accountType,
        accountCurrency = it.currency, accountId = it.id, accountNumber = it.accountNumber, serverName = it.server)
} ?: AccountAnalyticsModel(platform = "")

/** Firebase Remote Config, as RemoteConfig reads it. */
val remoteConfig get() = RemoteConfig.remoteConfig
