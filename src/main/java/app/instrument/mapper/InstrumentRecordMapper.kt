/*
 * Converts instrument data between the domain model and the stored entity. An
 * AccountInstrumentModel becomes a TradingInstrumentEntity with its scalars copied unchanged and
 * its seven-day session table rebuilt through toDaySessions. toSessionSchedule turns one stored
 * day back into a SessionScheduleModel. The conversions are member extensions, so code outside
 * this class reaches them through the plain wrapper functions, which only delegate.
 */
package app.instrument.mapper

import app.model.InstrumentSessionEntity
import app.model.ScheduleDailyEntity
import app.model.SessionScheduleEntity
import app.model.TradingInstrumentEntity
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.ScheduleDailyModel
import com.elredex.domain.model.account.SessionScheduleModel

class InstrumentRecordMapper {
    /**
     * Each scalar field is copied unchanged, nulls included; only sessions is rebuilt, day by day,
     * through toDaySessions.
     */
    fun AccountInstrumentModel.toRecord(): TradingInstrumentEntity =
        TradingInstrumentEntity(
            systemName = systemName,
            displayName = displayName,
            symbolGroup = symbolGroup,
            description = description,
            digits = digits,
            volumeMin = volumeMin,
            volumeMax = volumeMax,
            volumeStep = volumeStep,
            initialMargin = initialMargin,
            popularity = popularity,
            currencySource = currencySource,
            currencyBase = currencyBase,
            currencyMargin = currencyMargin,
            currencyProfit = currencyProfit,
            swapMode = swapMode,
            stopsLevel = stopsLevel,
            contractSize = contractSize,
            calcMode = calcMode,
            spread = spread,
            tradeMode = tradeMode,
            // Always built; days without data become empty schedules
            sessions = InstrumentSessionEntity(
                sunday = sessions?.sunday.toDaySessions(),
                monday = sessions?.monday.toDaySessions(),
                tuesday = sessions?.tuesday.toDaySessions(),
                wednesday = sessions?.wednesday.toDaySessions(),
                thursday = sessions?.thursday.toDaySessions(),
                friday = sessions?.friday.toDaySessions(),
                saturday = sessions?.saturday.toDaySessions(),
            )
        )

    /**
     * A null receiver, such as a day read from a null sessions block, yields an entity with both
     * trade and quote null rather than empty lists. A present day maps each open/close pair one to
     * one, keeping the order and size of the list.
     */
    fun SessionScheduleModel?.toDaySessions(): SessionScheduleEntity =
        SessionScheduleEntity(
            trade = this?.trade?.map {
                ScheduleDailyEntity(
                    open = it.open,
                    close = it.close
                )
            },
            quote = this?.quote?.map {
                ScheduleDailyEntity(
                    open = it.open,
                    close = it.close
                )
            },
        )

    /**
     * Reads a stored day back in the same way as toDaySessions builds it: a null entity gives a
     * model with null trade and quote, and an empty list stays empty.
     */
    fun SessionScheduleEntity?.toSessionSchedule(): SessionScheduleModel =
        SessionScheduleModel(
            trade = this?.trade?.map {
                ScheduleDailyModel(
                    open = it.open,
                    close = it.close
                )
            },
            quote = this?.quote?.map {
                ScheduleDailyModel(
                    open = it.open,
                    close = it.close
                )
            },
        )

    // The cache calls the two conversions as plain members.
    @JvmName("recordOf") fun toRecord(model: AccountInstrumentModel): TradingInstrumentEntity = model.toRecord()

    @JvmName("sessionScheduleOf") fun toSessionSchedule(entity: SessionScheduleEntity?): SessionScheduleModel = entity.toSessionSchedule()
}
