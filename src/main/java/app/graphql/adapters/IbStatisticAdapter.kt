/*
 * Converts the ibAggregatedStatisticAllTime object of PartnershipStatisticsQuery to and from its
 * all-time statistic type. Both members are optional. fromJson never fails when one is missing and
 * simply leaves it null, and toJson writes a null back as JSON null. PartnerAccountAdapter uses
 * this adapter wrapped in obj().
 */
package app.graphql.adapters

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IbStatisticAdapter : Adapter<PartnershipStatisticsQuery.IbAggregatedStatisticAllTime> {
  val RESPONSE_NAMES: List<String> = listOf("attractedClients", "ibRevenue")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnershipStatisticsQuery.IbAggregatedStatisticAllTime {
    // No !! is applied when the result is built, so an empty object yields a value with both
    // attractedClients and ibRevenue null.
    var attractedClients: Int? = null
    var ibRevenue: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> attractedClients = NullableIntAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> ibRevenue = NullableDoubleAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PartnershipStatisticsQuery.IbAggregatedStatisticAllTime(
      attractedClients = attractedClients,
      ibRevenue = ibRevenue
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PartnershipStatisticsQuery.IbAggregatedStatisticAllTime
  ) {
    writer.name("attractedClients")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.attractedClients)
    writer.name("ibRevenue")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ibRevenue)
  }
}
