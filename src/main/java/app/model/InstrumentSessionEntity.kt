/*
 * Gives an instrument's session schedule for each weekday, starting on Sunday; any day may be
 * null.
 */
package app.model

data class InstrumentSessionEntity(
    val sunday: SessionScheduleEntity?,
    val monday: SessionScheduleEntity?,
    val tuesday: SessionScheduleEntity?,
    val wednesday: SessionScheduleEntity?,
    val thursday: SessionScheduleEntity?,
    val friday: SessionScheduleEntity?,
    val saturday: SessionScheduleEntity?
)
