/*
 * Maps the top-level data of the closed deals query, which is a single required
 * closedDealsV2Connection object. Reading and writing of that object are handed to
 * DealsConnectionAdapter wrapped in obj(), which adds the object braces around the nested fields.
 * This adapter only routes the one key and checks that it is present.
 */
package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClosedDealsAdapter : Adapter<ClosedDealsV2ConnectionQuery.ClosedDealsV2Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.ClosedDealsV2Data {
        var closedDealsV2Connection: ClosedDealsV2ConnectionQuery.ClosedDealsV2Connection? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is used without nullable(), so this key must hold an object rather than
                // JSON null.
                0 -> closedDealsV2Connection = DealsConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // If the key is missing, !! throws, so a response without the connection never yields a
        // Data instance.
        return ClosedDealsV2ConnectionQuery.ClosedDealsV2Data(closedDealsV2Connection = closedDealsV2Connection!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedDealsV2ConnectionQuery.ClosedDealsV2Data) {
        writer.name("closedDealsV2Connection")
        DealsConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.closedDealsV2Connection)
    }

    /**
     * Position 0 here is the index matched by the single branch in fromJson.
     */
    val RESPONSE_NAMES = listOf<String>("closedDealsV2Connection")
}
