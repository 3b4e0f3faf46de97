package app.graphql.adapters

import app.graphql.PartnershipStatisticsQuery
import e4.Adapter
import e4.BooleanAdapter
import e4.CustomScalarAdapters
import e4.DoubleAdapter
import i4.JsonReader
import i4.JsonWriter

object BalanceAdapter : Adapter<PartnershipStatisticsQuery.PartnerAccountBalance> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnershipStatisticsQuery.PartnerAccountBalance {
        var balance: kotlin.Double? = null
        var archived: kotlin.Boolean? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> archived = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        return PartnershipStatisticsQuery.PartnerAccountBalance(balance = balance!!, archived = archived!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnershipStatisticsQuery.PartnerAccountBalance) {
        writer.name("balance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)

        writer.name("archived")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.archived)
    }

    val RESPONSE_NAMES = listOf<String>("balance", "archived")
}
