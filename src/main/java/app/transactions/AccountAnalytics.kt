package app.transactions

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AccountAnalyticsModel

/** The account as the trade events name it; no account gives none. */
internal fun Account?.toAnalyticsModel(): AccountAnalyticsModel? = this?.let {
    AccountAnalyticsModel(platform = it.platform.uppercase(), serverType = it.serverType, accountType = it.accountType,
        accountCurrency = it.currency, accountId = it.id, accountNumber = it.accountNumber, serverName = it.server)
}
