/*
 * Separate lists of open and close pairs for trading and quoting.
 */
package app.model

data class SessionScheduleEntity(
    val trade: List<ScheduleDailyEntity>?,
    val quote: List<ScheduleDailyEntity>?
)
