/*
 * Reports on each call whether remote config enables the one-symbol chart.
 */
package com.elredex.presentation.screens.trade.main.middleware

import remoteconfig.RemoteConfig

object IsOneSymbolScreenEnabled : () -> Boolean {

    override fun invoke(): Boolean {
        return RemoteConfig.isOneSymbolChartEnabled()
    }
}
