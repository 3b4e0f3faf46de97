package app.trading.input

import unnamed.ListUtils

enum class RequirementLevel(val value: String) {
    mandatory("mandatory"),
    not_required("not_required"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Two known values; UNKNOWN__ is kept out of this array.
         */
        init { ListUtils.listOfValues(arrayOf("mandatory", "not_required")) }
    }
}
