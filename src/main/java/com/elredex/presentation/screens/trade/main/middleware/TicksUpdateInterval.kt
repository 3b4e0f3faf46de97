package com.elredex.presentation.screens.trade.main.middleware

import unnamed.remoteConfigStore

object TicksUpdateInterval : () -> Long {

    override fun invoke(): Long {
        // Read on each call, so the interval follows the current remote config.
        val remoteConfigStore = remoteConfigStore()
        return remoteConfigStore.getLong("tradeTicksUpdateInterval")
    }
}
