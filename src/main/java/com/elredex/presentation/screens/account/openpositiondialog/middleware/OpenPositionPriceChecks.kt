package com.elredex.presentation.screens.account.openpositiondialog.middleware

import app.instrument.InstrumentHelperContract
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.pendingorderdialog.middleware.adjustPrice
import com.elredex.presentation.screens.account.pendingorderdialog.middleware.isBuyType
import com.elredex.presentation.screens.account.pendingorderdialog.middleware.isClearButtonVisible
import com.elredex.presentation.screens.account.pendingorderdialog.middleware.isPriceEditable
import com.elredex.presentation.screens.account.pendingorderdialog.middleware.isValueChanged

// The checks and steps the open-position dialog calls on the instrument helper that its contract
// lacks, written from their callers. The field checks are the pending-order dialog's
// (PendingOrderPriceChecks.kt). A price of 0.0 means unset.

fun InstrumentHelperContract.isPriceChanged(selected: Double, current: Double, hasTransactions: Boolean): Boolean =
    isValueChanged(selected, current, hasTransactions)

fun InstrumentHelperContract.isInputEnabled(isMarketAvailable: Boolean, hasTransactions: Boolean): Boolean =
    isPriceEditable(isMarketAvailable, hasTransactions)

/** A set value the user may still change: its clear button shows. */
fun InstrumentHelperContract.isValueValid(value: Double, isMarketAvailable: Boolean, hasTransactions: Boolean): Boolean =
    isClearButtonVisible(value, isMarketAvailable, hasTransactions)

fun InstrumentHelperContract.adjustValue(
    price: Double,
    previousPrice: Double,
    reservePrice: Double?,
    step: Double?,
    isNegativeOperation: Boolean,
    isPositionChanging: Boolean,
): Double = adjustPrice(price, previousPrice, reservePrice, step, !isNegativeOperation, isPositionChanging)

/**
 * One step past the closing side, where validateStopLoss accepts it: below the bid for buys,
 * above the ask for sells.
 */
fun InstrumentHelperContract.getDefaultStopLoss(orderType: AccountOrderType, step: Double, ask: Double, bid: Double): Double =
    if (isBuyType(orderType)) bid - step else ask + step

/** One step on the winning side, where validateTakeProfit accepts it: above the ask for buys, below the bid for sells. */
fun InstrumentHelperContract.getDefaultTakeProfit(orderType: AccountOrderType, step: Double, ask: Double, bid: Double): Double =
    if (isBuyType(orderType)) ask + step else bid - step
