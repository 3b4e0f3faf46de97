/*
 * Immutable bundle of inputs for creating a real account on a chosen trading platform.
 */
package com.elredex.domain.model.account

import com.apollographql.apollo3.api.Optional
import app.trading.input.TradingPlatform

/**
 * Absent defaults let unset Apollo optionals be omitted from a request rather than sent as null.
 */
data class CreateRealAccountModel(
    val platform: TradingPlatform,
    val groupId:String,
    val accountGroupId:Optional<String> = Optional.Absent,
    val leverage:String,
    val mainPassword: Optional<String>  = Optional.Absent,
    val investorPassword:Optional<String> = Optional.Absent,
    val bonusSettingId:Optional<String>  = Optional.Absent,
    val pinCode: Optional<String>  = Optional.Absent,
    val phoneNumber: Optional<String>  = Optional.Absent
)
