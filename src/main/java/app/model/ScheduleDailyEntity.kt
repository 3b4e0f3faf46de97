/*
 * One open and close pair, both kept as nullable strings.
 */
package app.model

data class ScheduleDailyEntity(
    val open: String?,
    val close: String?
)
