/*
 * Groups one optional SessionScheduleModel per weekday, Sunday through Saturday; a null day
 * carries no schedule.
 */
package com.elredex.domain.model.account

data class InstrumentSessionModel(
    val sunday: SessionScheduleModel?,
    val monday: SessionScheduleModel?,
    val tuesday: SessionScheduleModel?,
    val wednesday: SessionScheduleModel?,
    val thursday: SessionScheduleModel?,
    val friday: SessionScheduleModel?,
    val saturday: SessionScheduleModel?
)
