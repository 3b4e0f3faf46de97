/*
 * Reads the ticks update interval from Firebase Remote Config on each call; an unset key yields 0.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

object TicksUpdateInterval : () -> Long {

    override fun invoke(): Long {
        val remoteConfigStore = Firebase.remoteConfig
        return remoteConfigStore.getLong("tradeTicksUpdateInterval")
    }
}
