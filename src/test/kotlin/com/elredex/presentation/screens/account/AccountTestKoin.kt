package com.elredex.presentation.screens.account

import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Runs [block] in a started host activity over the app's own Koin graph; the activity is destroyed after, so its
 * screens' stores stop before the next test's graph starts.
 */
fun <T> withScreenHost(block: (AppCompatActivity) -> T): T {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java)
    try {
        return block(host.setup().get())
    } finally {
        idle() // e.g. the recreate a night mode change asked for, while the activity is alive
        host.pause().stop().destroy()
        // one asked for later finds it destroyed, which Robolectric refuses and a device ignores
        runCatching { idle() }
    }
}

fun idle() = ShadowLooper.idleMainLooper()

/** An account as the accounts repository maps it; the flags the screens branch on are parameters. */
fun testAccount(
    id: String = "acc-1",
    isLiveAccount: Boolean = true,
    isWallet: Boolean = false,
    transferable: Boolean = true,
    balance: Double = 1000.0
) = com.elredex.domain.model.account.Account(
    id = id, accountNumber = "1000123", accountType = "Standard",
    accountStatusOnMt = com.elredex.domain.model.account.AccountStatusOnMtType.ACTIVE,
    balance = balance, currency = "USD", currencySymbol = "$", equity = balance, externalTransferable = true,
    freeMargin = balance, margin = 0.0, isFavorite = false, leverage = "500", platform = "mt5",
    registrationTime = "2024-01-01", server = "Server-Live", serverType = if (isLiveAccount) "real" else "demo",
    swapFree = false, tradable = true, transferable = transferable, depositable = true, withdrawable = true,
    unreliableData = false, isWallet = isWallet, typename = "Account", isLiveAccount = isLiveAccount,
    isArchivedAccount = false, isWelcome = false, isFixedRate = false, availableLeverages = emptyList(),
    marginLevel = null, profitAndLoss = 0.0, openedPositionsAmount = 0, isTradeEnabled = true,
    accountMtGroupName = "group"
)
