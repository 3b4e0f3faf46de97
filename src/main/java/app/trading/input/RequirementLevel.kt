/*
 * Marks whether something is mandatory or not_required, and each constant carries its string in
 * rawValue.
 */
package app.trading.input


enum class RequirementLevel(val rawValue: String) {
    mandatory("mandatory"),
    not_required("not_required"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        init { listOf("mandatory", "not_required") }
    }
}
