/*
 * Groups accounts into live, demo and archived lists, and adds Account extensions that turn
 * account flags into UI text, color resources and feature checks.
 */
package com.elredex.domain.model.account

import com.stopwatch.ex.rev.R
import remoteconfig.RemoteConfig

data class AccountModel(
    val liveAccounts: List<Account>?,
    val demoAccounts: List<Account>?,
    val archivedAccounts: List<Account>?
)


fun Account.accountHasInternalTransfer(): Boolean {
    /**
     * True only for transferable live accounts that are a wallet or a welcome account.
     */
    return (this.isLiveAccount && this.transferable) && (this.isWallet || this.isWelcome)
}


fun Account?.getCorrectCurrency(): String {
    // A null account gives an empty string; otherwise a non-empty symbol wins, so symbol "" with
    // currency "USD" gives "USD".
    if (this == null) return ""
    return (if (currencySymbol.isNotEmpty()) currencySymbol else currency)
        ?: ""
}


// return server type displayed in ui
fun Account.getCorrectServerType(): String {
    // "live" displays as "Wallet" or "Real"; other types are only capitalized, e.g. "demo" becomes
    // "Demo".
    return if (serverType == "live") {
        if (this.isWallet) {
            "wallet".capitalize()
        } else "real".capitalize()
    } else serverType.capitalize()
}

// return name of account type displayed in ui
fun Account.getCorrectAccountType(): String {
    return if (isFixedRate) {
        "$accountType Fixed rate"
    } else accountType
}

fun Account.getServerTypeBackgroundColor(): Int {
    return when {
        (this.isLiveAccount && this.isWallet) -> R.color.yellow_400
        this.isLiveAccount -> R.color.green_400
        else -> R.color.grey_500
    }
}

fun Account.getServerTypeTextColor(): Int {
    return when {
        (this.isLiveAccount && this.isWallet) -> R.color.grey_900
        else -> R.color.grey_100
    }
}

fun Account?.isPositionsAvailable(): Boolean {
    // Needs a non-wallet mt5 account and the remote-config flag.
    return this != null && !this.isWallet && this.platform == "mt5" && RemoteConfig.isArmenotechAvailable()
}
