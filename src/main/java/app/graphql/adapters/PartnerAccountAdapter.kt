/*
 * Converts the data of PartnershipStatisticsQuery, pairing the partner account, handled by
 * PartnerAccountAdapter2, with the all-time statistics handled by IbStatisticAdapter. Both nested
 * objects are required in fromJson, even though the statistics object's own fields are all
 * optional. toJson emits them in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PartnerAccountAdapter : Adapter<PartnershipStatisticsQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("partnerAccount", "ibAggregatedStatisticAllTime")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnershipStatisticsQuery.Data {
    var partnerAccount: PartnershipStatisticsQuery.PartnerAccount? = null
    // The statistics object itself must be present and non-null, even though every field inside it
    // may be null.
    var ibAggregatedStatisticAllTime: PartnershipStatisticsQuery.IbAggregatedStatisticAllTime? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> partnerAccount =
            PartnerAccountAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> ibAggregatedStatisticAllTime =
            IbStatisticAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response lacking either member throws a NullPointerException here, so callers never see a
    // Data with a missing part.
    return PartnershipStatisticsQuery.Data(
      partnerAccount = partnerAccount!!,
      ibAggregatedStatisticAllTime = ibAggregatedStatisticAllTime!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PartnershipStatisticsQuery.Data
  ) {
    writer.name("partnerAccount")
    PartnerAccountAdapter2.obj().toJson(writer, customScalarAdapters, value.partnerAccount)
    writer.name("ibAggregatedStatisticAllTime")
    IbStatisticAdapter.obj().toJson(writer, customScalarAdapters, value.ibAggregatedStatisticAllTime)
  }
}
