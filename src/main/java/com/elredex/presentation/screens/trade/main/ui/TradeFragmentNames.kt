package com.elredex.presentation.screens.trade.main.ui

import android.content.Context
import compat.ResourceCompat

/** The colour lookup under the name TradeFragment calls it by. */
internal fun ResourceCompat.ColorResolver.resolve(context: Context, colorRes: Int): Int = getColor(context, colorRes)
