/*
 * Converts the partner account object of the partnership statistics response between JSON and
 * PartnershipStatisticsQuery.PartnerAccount1, which holds a balance and an archived flag. fromJson
 * accepts the fields in any order and builds the object afterwards. toJson writes only the two
 * name/value pairs and no braces, so the obj() wrapper used by PartnerAccountAdapter2 supplies the
 * enclosing object.
 */
package app.graphql.adapters

import app.graphql.PartnershipStatisticsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BalanceAdapter : Adapter<PartnershipStatisticsQuery.PartnerAccount1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnershipStatisticsQuery.PartnerAccount1 {
        var balance: kotlin.Double? = null
        var archived: kotlin.Boolean? = null

        // selectName returns the field's position in RESPONSE_NAMES: 0 reads balance and 1 reads
        // archived. Any other result ends the loop.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> archived = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // Both fields are required. If either key never appeared, !! throws instead of building a
        // partial account.
        return PartnershipStatisticsQuery.PartnerAccount1(balance = balance!!, archived = archived!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnershipStatisticsQuery.PartnerAccount1) {
        writer.name("balance")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)

        writer.name("archived")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.archived)
    }

    /**
     * The positions in this list are the indices that the when branches in fromJson match on.
     */
    val RESPONSE_NAMES = listOf<String>("balance", "archived")
}
