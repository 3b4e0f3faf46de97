package app.graphql.adapters

import app.graphql.PartnershipStatisticsQuery
import e4.CustomScalarAdapters
import e4.NullableStringAdapter
import e4.StringAdapter
import e4.nullable
import e4.obj
import i4.JsonReader
import i4.JsonWriter

object PartnerAccountAdapter2 : e4.Adapter<PartnershipStatisticsQuery.PartnerAccount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnershipStatisticsQuery.PartnerAccount {
        var partnerCode: kotlin.String? = null
        var partnerAccount: PartnershipStatisticsQuery.PartnerAccountBalance? = null
        var oneLinkDomain: kotlin.String? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> partnerAccount = BalanceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> oneLinkDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> partnerCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        return PartnershipStatisticsQuery.PartnerAccount(partnerAccount = partnerAccount, oneLinkDomain = oneLinkDomain, partnerCode = partnerCode!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnershipStatisticsQuery.PartnerAccount) {
        writer.name("partnerAccount")
        BalanceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerAccount)

        writer.name("oneLinkDomain")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.oneLinkDomain)

        writer.name("partnerCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.partnerCode)
    }

    val RESPONSE_NAMES = listOf<String>("partnerAccount", "oneLinkDomain", "partnerCode")
}
