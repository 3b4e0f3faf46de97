/*
 * Turns one GraphQL TradingInstrument, possibly null, into an AccountInstrumentModel, the type
 * that InstrumentRecordMapper converts into a stored entity. The fromResponse extension works in
 * two steps: it first builds the seven-day InstrumentSessionModel from each day's trade and quote
 * slots, then copies the scalar fields alongside it. The plain fromResponse wrapper exposes the
 * extension to callers outside the class scope. A null response does not fail; it yields a model
 * whose scalars are all null.
 */
package app.instrument.mapper

import app.graphql.TradingInstrumentsQuery.TradingInstrument
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.domain.model.account.ScheduleDailyModel
import com.elredex.domain.model.account.SessionScheduleModel

class InstrumentResponseMapper(val list: List<Any> = listOf()) {
    /**
     * Every access goes through safe calls, so a missing response, a missing sessions block or a
     * missing day becomes null at that level instead of throwing.
     */
    fun TradingInstrument?.fromResponse(): AccountInstrumentModel {
        // The session table and all seven SessionScheduleModel objects are always created, even
        // for a null response; only their trade and quote lists can be null. For example, with
        // sessions absent, sunday becomes SessionScheduleModel(trade = null, quote = null), and
        // each other day gets the same value.
        val sessions = InstrumentSessionModel(
            sunday = SessionScheduleModel(
                trade = this?.sessions?.sunday?.trade?.map {
                    // Each slot keeps only its open and close values, and the list keeps the order
                    // and length it has in the response; an empty list stays empty.
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.sunday?.quote?.map {
                    // Quote hours are mapped separately from trade hours, so a day can have one
                    // list null while the other is present.
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
            monday = SessionScheduleModel(
                trade = this?.sessions?.monday?.trade?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.monday?.quote?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
            tuesday = SessionScheduleModel(
                trade = this?.sessions?.tuesday?.trade?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.tuesday?.quote?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
            wednesday = SessionScheduleModel(
                trade = this?.sessions?.wednesday?.trade?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.wednesday?.quote?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
            thursday = SessionScheduleModel(
                trade = this?.sessions?.thursday?.trade?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.thursday?.quote?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
            friday = SessionScheduleModel(
                trade = this?.sessions?.friday?.trade?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.friday?.quote?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
            saturday = SessionScheduleModel(
                trade = this?.sessions?.saturday?.trade?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
                quote = this?.sessions?.saturday?.quote?.map {
                    ScheduleDailyModel(
                        open = it.open,
                        close = it.close
                    )
                },
            ),
        )
        // Scalars are passed through without checks or defaults, so a null field in the response,
        // or a null response, leaves the matching model field null.
        return AccountInstrumentModel(
            systemName = this?.systemName,
            displayName = this?.displayName,
            symbolGroup = this?.symbolGroup,
            description = this?.description,
            digits = this?.digits,
            volumeMin = this?.volumeMin,
            volumeMax = this?.volumeMax,
            volumeStep = this?.volumeStep,
            initialMargin = this?.initialMargin,
            popularity = this?.popularity,
            currencySource = this?.currencySource,
            currencyBase = this?.currencyBase,
            currencyMargin = this?.currencyMargin,
            currencyProfit = this?.currencyProfit,
            swapMode = this?.swapMode,
            stopsLevel = this?.stopsLevel,
            contractSize = this?.contractSize,
            calcMode = this?.calcMode,
            spread = this?.spread,
            tradeMode = this?.tradeMode,
            sessions = sessions,
        )
    }

    // The instruments repository calls the mapping as a plain member.
    @JvmName("instrumentOf") fun fromResponse(response: TradingInstrument?): AccountInstrumentModel = response.fromResponse()
}
