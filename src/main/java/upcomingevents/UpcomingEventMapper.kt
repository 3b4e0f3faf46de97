/*
 * Converts the edges of the markets events query into UpcomingEventResult objects. It treats a
 * null list as empty and drops null edges and nodes, so the result may be shorter than the input.
 */
package upcomingevents

import app.graphql.MarketsEventsConnectionQuery
import com.elredex.domain.model.markets.LocalizedEventText
import com.elredex.domain.model.markets.UpcomingEventResult
import app.instrument.parseDate

fun List<MarketsEventsConnectionQuery.Edge?>?.toUpcomingEvents(): ArrayList<UpcomingEventResult> {
    return ((this ?: emptyList()).mapNotNull { edge ->
        edge?.node?.let {
            // The cast throws if dateUtc is null or not a String, which aborts the whole mapping
            // instead of skipping that one event. The raw string is kept as timeWithUtc, and time
            // holds the formatted value.
            val dateUtc = it.dateUtc as String
            UpcomingEventResult(
                id = it.id,
                actualCurrencyValue = it.actual,
                consensusCurrencyValue = it.consensus,
                previousCurrencyValue = it.previous,
                countryCode = it.countryCode,
                currency = it.currency,
                volatility = it.volatility,
                time = getEventTime(parseDate(dateUtc, false, true, 1), false, 3),
                timeWithUtc = dateUtc,
                localizedEventText = LocalizedEventText(
                    id = it.localizedEventText.id,
                    title = it.localizedEventText.name,
                    description = it.localizedEventText.text,
                    language = it.localizedEventText.language
                ),
                urlSource = it.urlSource
            )
        }
    }.toMutableList() as ArrayList<UpcomingEventResult>)
}
