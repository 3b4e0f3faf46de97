/*
 * Demo-account inputs; leverage is a string while balance is a Double.
 */
package com.elredex.domain.model.account

import app.trading.input.TradingPlatform

data class CreateDemoAccountModel(
    val platform: TradingPlatform,
    val groupId: String,
    val leverage: String,
    val mainPassword: String,
    val balance: Double
)
