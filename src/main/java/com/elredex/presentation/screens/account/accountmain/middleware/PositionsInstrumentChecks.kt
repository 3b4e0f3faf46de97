package com.elredex.presentation.screens.account.accountmain.middleware

import app.instrument.InstrumentHelperContract
import com.elredex.domain.model.account.InstrumentSessionModel

// The instrument helper's members under the names the positions middleware calls them by.

/** True when the market of this session is closed at the given time (a null time or sessions counts as open). */
fun InstrumentHelperContract.isNonMarketTime(timeInMillis: Long?, sessions: InstrumentSessionModel?): Boolean =
    isMarketClosedAt(timeInMillis, sessions)

/** The colour of the total profit figure (its sign: up, down or none). */
fun InstrumentHelperContract.getPrecision(totalProfit: Double): Int = getProfitColorRes(totalProfit)

fun InstrumentHelperContract.getDisplayName(symbol: String?): String = formatSymbolName(symbol)
