package extensions

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.analytics.AccountAnalyticsModel

/**
 * The account as the analytics events describe it; no account gives an empty model. Written from
 * its callers (the account buttons, trade search, trade detail).
 */
fun Account?.accountForAnalytics(): AccountAnalyticsModel = this?.let {
    AccountAnalyticsModel(
        platform = it.platform.uppercase(), serverType = it.serverType, accountType = it.accountType,
        accountCurrency = it.currency, accountId = it.id, accountNumber = it.accountNumber, serverName = it.server,
        isWelcome = it.isWelcome
    )
} ?: AccountAnalyticsModel(platform = "")
