package com.elredex.presentation.screens.account.pendingorderdialog.middleware

import app.instrument.InstrumentHelperContract
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import java.math.BigDecimal

// The price checks and steps the pending-order dialog calls on the instrument helper that its
// contract lacks, written from their callers. A price of 0.0 means unset.

/**
 * A field is pushed to the screen while the user has not changed it (its selected value is the
 * order's) and no request is running: on open, and when the order itself changes.
 */
fun InstrumentHelperContract.isValueChanged(selected: Double, current: Double, hasTransactions: Boolean): Boolean =
    selected == current && !hasTransactions

fun InstrumentHelperContract.isPriceEditable(isMarketAvailable: Boolean, hasTransactions: Boolean): Boolean =
    isMarketAvailable && !hasTransactions

fun InstrumentHelperContract.isClearButtonVisible(value: Double, isMarketAvailable: Boolean, hasTransactions: Boolean): Boolean =
    value > 0.0 && isPriceEditable(isMarketAvailable, hasTransactions)

/** One step up or down from the price, or from the reserve price while the price is unset. */
fun InstrumentHelperContract.adjustPrice(
    price: Double,
    previousPrice: Double,
    reservePrice: Double?,
    step: Double?,
    isIncrement: Boolean,
    isPositionChanging: Boolean,
): Double {
    val base = if (price > 0.0) price else reservePrice ?: previousPrice
    // In BigDecimal, as calculatePriceDelta: in doubles 1.05083 - 0.00001 is 1.0508199…, which the
    // field, rounding down, shows as 1.05081 (two steps).
    val delta = BigDecimal((step ?: 0.0).toString())
    return BigDecimal(base.toString()).let { if (isIncrement) (it + delta).toDouble() else (it - delta).toDouble().coerceAtLeast(0.0) }
}

internal fun isBuyType(orderType: AccountOrderType) = orderType.type % 2 == 0

/** One step on the losing side of the order price: below it for buys, above it for sells. */
fun InstrumentHelperContract.defaultStopLoss(
    orderType: AccountOrderType,
    bboPriceStep: Double,
    orderPrice: Double,
    bidInstrumentPriceValue: Double,
): Double = if (isBuyType(orderType)) plus(orderPrice, -bboPriceStep) else plus(bidInstrumentPriceValue, bboPriceStep)

/** One step on the winning side of the order price: above it for buys, below it for sells. */
fun InstrumentHelperContract.defaultTakeProfit(
    orderType: AccountOrderType,
    bboPriceStep: Double,
    orderPrice: Double,
    bidInstrumentPriceValue: Double,
): Double = if (isBuyType(orderType)) plus(orderPrice, bboPriceStep) else plus(bidInstrumentPriceValue, -bboPriceStep)

/** [price] plus [step] in BigDecimal, as adjustPrice steps: in doubles 1.05103 - 0.00001 shows as 1.05101. */
private fun plus(price: Double, step: Double) = (BigDecimal(price.toString()) + BigDecimal(step.toString())).toDouble()
