/*
 * Converts the Data of a MarketsNewsConnectionQuery response, whose single marketsNewsConnection
 * field is read and written through PageConnectionAdapter wrapped in obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.MarketsNewsConnectionQuery

object MarketsNewsConnectionAdapter : com.apollographql.apollo3.api.Adapter<MarketsNewsConnectionQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("marketsNewsConnection")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): MarketsNewsConnectionQuery.Data {
        var marketsNewsConnection: MarketsNewsConnectionQuery.MarketsNewsConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike its siblings, the connection is read without the outer nullable() wrapper,
                // and the field is treated as required.
                0 -> marketsNewsConnection = PageConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the marketsNewsConnection name never appears, the !! throws NullPointerException
        // instead of returning Data.
        return MarketsNewsConnectionQuery.Data(
            marketsNewsConnection!!
        )
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: MarketsNewsConnectionQuery.Data
    ) {
        writer.name("marketsNewsConnection")
        // toJson likewise skips nullable(), so the connection is written as an object through the
        // same adapter that fromJson reads it with.
        PageConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.marketsNewsConnection)
    }
}
