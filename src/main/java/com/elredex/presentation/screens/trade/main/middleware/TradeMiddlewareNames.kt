/*
 * Thin forwarders that let the trade tab's middlewares call instrument-name, icon-URL, account and
 * blank-default helpers by the names they use, each delegating straight to an existing member and
 * holding no state. The account-card builder renames its arguments onto the UI model's fields:
 * serverName fills accountServerType, swapFreeLabel fills accountType, needShowServerName drives
 * needShowPlatform and needShowSwapFree drives needShowInfo.
 */
package com.elredex.presentation.screens.trade.main.middleware

import app.domain.grace.AppUtils
import app.instrument.InstrumentHelperContract
import com.elredex.domain.model.account.Account
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import extensions.accountForAnalytics

// The names the trade tab's middlewares call, mapped onto the members that exist.

internal fun InstrumentHelperContract.getDisplayName(instrumentSystemName: String?): String = formatSymbolName(instrumentSystemName)

/**
 * Gives the same result as getDisplayName, since both go through formatSymbolName.
 */
internal fun InstrumentHelperContract.formatInstrumentName(instrumentSystemName: String?): String = formatSymbolName(instrumentSystemName)

internal fun InstrumentHelperContract.symbolIconUrl(symbol: String?, basePath: String?, webViewHost: String): String =
    buildSymbolIconUrl(symbol, basePath, webViewHost)

/**
 * Takes only the host, unlike symbolIconUrl, and returns what getSymbolIconUrl builds from it.
 */
internal fun InstrumentHelperContract.baseUrl(webViewHost: String): String = getSymbolIconUrl(webViewHost)

internal fun Account?.toAnalyticsAccount() = accountForAnalytics()

internal fun Account.isWallet(): Boolean = isWallet

/**
 * Null, empty and whitespace-only values all give defaultValue, so "  " returns the default, while
 * " x" is returned unchanged.
 */
internal fun defaultIfBlank(value: String?, defaultValue: String): String = if (value.isNullOrBlank()) defaultValue else value

internal fun intOrZero(value: Int?): Int = AppUtils.intOrZero(value)

/** The account card as TradeAccountCardMiddleware names its fields. */
internal fun TradeAccountCardUiModel(
    accountNumber: String,
    serverName: String,
    platform: String,
    balance: String,
    swapFreeLabel: String,
    needShowSwapFree: Boolean,
    needShowServerName: Boolean,
    serverTypeBackgroundColor: Int,
    serverTypeTextColor: Int,
) = TradeAccountCardUiModel(
    accountNumber = accountNumber,
    accountServerType = serverName,
    accountPlatform = platform,
    accountBalance = balance,
    accountType = swapFreeLabel,
    needShowPlatform = needShowServerName,
    needShowInfo = needShowSwapFree,
    serverTypeBackgroundColor = serverTypeBackgroundColor,
    serverTypeTextColor = serverTypeTextColor,
)
