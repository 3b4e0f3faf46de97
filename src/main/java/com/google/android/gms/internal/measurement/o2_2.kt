package com.google.android.gms.internal.measurement

import app.domain.grace.AppUtils

/**
 * The minified name under which the screens call the app's decimal formatting
 * (AppUtils.formatDecimal): `g(maxFractionDigits, value, minFractionDigits, roundingMode)`.
 */
object o2_2 {
    fun g(maxFractionDigits: Int, value: Double, minFractionDigits: Int, roundingMode: Int) =
        AppUtils.formatDecimal(value, maxFractionDigits, minFractionDigits, roundingMode)
}
