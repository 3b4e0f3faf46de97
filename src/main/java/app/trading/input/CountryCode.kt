package app.trading.input

import unnamed.ListUtils

/**
 * Country code
 */
enum class CountryCode(val value: String) {
    /**
     * Only these five lowercase codes are known, and the array repeats them in order.
     */
    sc("sc"),
    mu("mu"),
    vu("vu"),
    cy("cy"),
    bo("bo"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { ListUtils.listOfValues(arrayOf("sc", "mu", "vu", "cy", "bo")) }
    }
}
