/*
 * Gson reads the hyphenated JSON key "chart-size" into chartSize, which may be null.
 */
package com.elredex.domain.model.trading

import com.google.gson.annotations.SerializedName

data class TradingViewFeatureOptions(
        @SerializedName("chart-size")
        val chartSize: Boolean?,
)
