/*
 * Converts the partner section of the partnership statistics query between JSON and
 * PartnershipStatisticsQuery.PartnerAccount. A nested partnerAccount object is delegated to
 * BalanceAdapter through obj().nullable(). oneLinkDomain is an optional string and partnerCode is
 * required. Read order follows the incoming JSON, so the when indices follow RESPONSE_NAMES rather
 * than the constructor's argument order.
 */
package app.graphql.adapters

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerAccountAdapter2 : com.apollographql.apollo3.api.Adapter<PartnershipStatisticsQuery.PartnerAccount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnershipStatisticsQuery.PartnerAccount {
        var partnerCode: kotlin.String? = null
        var partnerAccount: PartnershipStatisticsQuery.PartnerAccount1? = null
        var oneLinkDomain: kotlin.String? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns JSON null into null without calling BalanceAdapter. When the
                // value is an object, obj() opens it and BalanceAdapter requires both balance and
                // archived inside it.
                0 -> partnerAccount = BalanceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> oneLinkDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // partnerCode is at position 2, even though it is declared first among the locals
                // above.
                2 -> partnerCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // Only partnerCode is checked with !!. A response lacking partnerAccount or oneLinkDomain
        // still builds, with those fields null.
        return PartnershipStatisticsQuery.PartnerAccount(partnerAccount = partnerAccount, oneLinkDomain = oneLinkDomain, partnerCode = partnerCode!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnershipStatisticsQuery.PartnerAccount) {
        writer.name("partnerAccount")
        // The same wrapped adapter is used for writing, so a null account becomes JSON null and a
        // present one becomes a braced object.
        BalanceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerAccount)

        writer.name("oneLinkDomain")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.oneLinkDomain)

        writer.name("partnerCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.partnerCode)
    }

    /**
     * Reordering this list changes which branch handles each key. For example, swapping the first
     * two names would send partnerAccount through NullableStringAdapter.
     */
    val RESPONSE_NAMES = listOf<String>("partnerAccount", "oneLinkDomain", "partnerCode")
}
