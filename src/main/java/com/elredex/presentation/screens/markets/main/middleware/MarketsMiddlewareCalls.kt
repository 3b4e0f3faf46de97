/*
 * Adapts the markets middlewares' call shapes to existing APIs: top-level functions forward to
 * Account and nullable-value extensions, InstrumentHelperContract extensions rename helper calls,
 * and three factories named after their models map the callers' argument names onto the model
 * fields. The factories only rename, so each argument lands in the field this mapping picks, for
 * example accountSeverType fills accountServerType, volatile fills volatility, timeEvent fills
 * date and subTitle, possibly null, fills description. In the top-news card, dayChangeColor
 * becomes instrumentDailyChangePercent, dayChangeResId the arrow icon, dayChangeDrawableRes the
 * arrow's visibility and dayChangeTextColor the colour, so values passed in another order end up
 * in the wrong slots.
 */
package com.elredex.presentation.screens.markets.main.middleware

import android.text.Spanned
import app.instrument.InstrumentHelperContract
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import extensions.formatCurrency
import extensions.intOrZero

// The markets middlewares' calls in the form they are written, each passed to the member or model
// field it stands for.

internal fun getCorrectServerType(account: Account) = account.getCorrectServerType()

/**
 * Same result as account.getCorrectCurrency(); only the call form changes, so which currency
 * counts as correct is decided by that extension.
 */
internal fun getCorrectCurrency(account: Account) = account.getCorrectCurrency()

/**
 * Background half of the server-type badge colours; the account card factory below takes it and
 * the text colour as separate parameters.
 */
internal fun getServerTypeBackgroundColor(account: Account) = account.getServerTypeBackgroundColor()

internal fun getServerTypeTextColor(account: Account) = account.getServerTypeTextColor()

/**
 * The value stays nullable here, so a missing amount reaches formatCurrency unchanged and that
 * extension's null handling decides the text.
 */
internal fun formatCurrency(value: Double?, currency: String) = value.formatCurrency(currency)

/**
 * Takes a nullable Int and leaves the fallback for null to the intOrZero extension.
 */
internal fun intOrZero(value: Int?) = value.intOrZero()

/** An event's country flag, from the web-view host. */
internal fun InstrumentHelperContract.getCountryIconUrl(countryCode: String?, basePath: String, webViewHost: String) =
    buildSymbolIconUrl(countryCode, basePath, webViewHost)

/** An instrument's name as news items carry it. */
internal fun InstrumentHelperContract.getDisplayName(systemName: String?) = formatSymbolName(systemName)

/** The account card; isWalletAccount and isTotalBalanceVisible are the platform and info flags. */
internal fun MarketsAccountCardUiModel(
    accountNumber: String,
    accountSeverType: String,
    accountPlatform: String,
    balance: String,
    accountType: String,
    isWalletAccount: Boolean,
    isTotalBalanceVisible: Boolean,
    serverTypeBackgroundColor: Int,
    serverTypeTextColor: Int,
) = MarketsAccountCardUiModel(
    accountNumber = accountNumber,
    accountServerType = accountSeverType,
    accountPlatform = accountPlatform,
    accountBalance = balance,
    accountType = accountType,
    needShowPlatform = isWalletAccount,
    needShowInfo = isTotalBalanceVisible,
    serverTypeBackgroundColor = serverTypeBackgroundColor,
    serverTypeTextColor = serverTypeTextColor,
)

/** An upcoming event's row, collapsed. */
internal fun MarketsUpcomingEventUiModel(
    id: String,
    countryIcon: String,
    currencyName: String,
    timeEvent: String,
    volatile: Int,
    actualText: String,
    consensusText: String,
    previousText: String,
    countryCode: String,
    title: String,
    subTitle: Spanned?,
    actualLabel: String,
    consensusLabel: String,
    previousLabel: String,
) = MarketsUpcomingEventUiModel(
    id = id,
    countryIcon = countryIcon,
    currency = currencyName,
    date = timeEvent,
    volatility = volatile,
    actualCurrencyValue = actualText,
    consensusCurrencyValue = consensusText,
    previousCurrencyValue = previousText,
    countryCode = countryCode,
    title = title,
    description = subTitle,
    actualCurrencyTitle = actualLabel,
    consensusCurrencyTitle = consensusLabel,
    previousCurrencyTitle = previousLabel,
)

/** A top-news card; the daily-change values come from DailyChangeHelper in the model's order. */
internal fun TopNewsUiModel(
    id: String,
    title: String,
    imageUrl: String,
    symbol: String,
    symbolSystemName: String,
    date: String,
    dayChange: Boolean,
    dayChangeColor: String,
    dayChangeResId: Int,
    dayChangeDrawableRes: Boolean,
    dayChangeTextColor: Int,
) = TopNewsUiModel(
    id = id,
    title = title,
    imageSmall = imageUrl,
    instrumentDisplayName = symbol,
    instrumentSystemName = symbolSystemName,
    date = date,
    needShowDailyChange = dayChange,
    instrumentDailyChangePercent = dayChangeColor,
    instrumentDailyChangeArrowIcon = dayChangeResId,
    needShowDailyChangeArrow = dayChangeDrawableRes,
    instrumentDailyChangeColor = dayChangeTextColor,
)
