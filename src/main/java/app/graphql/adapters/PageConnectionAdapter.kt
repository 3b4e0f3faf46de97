/*
 * Converts the markets-news connection object, which combines pagination info from
 * PageInfoAdapter2 with a list of edges from PageEdgeAdapter. pageInfo is required, while edges
 * may be absent or null. Each edge is parsed as an object inside a JSON array.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.MarketsNewsConnectionQuery.MarketsNewsConnection
import app.graphql.MarketsNewsConnectionQuery.Edge as PageEdge
import app.graphql.MarketsNewsConnectionQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageConnectionAdapter: Adapter<MarketsNewsConnection> {

    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketsNewsConnection {
        var pageInfo: PageInfo? = null
        var edges: List<PageEdge>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
                // The wrapper order matters: obj() parses each element as an object, list() walks
                // the array, and the outer nullable() lets the whole array be null, although
                // individual elements may not be.
                1 -> edges = PageEdgeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // pageInfo!! throws if the key was missing.
        return MarketsNewsConnection(
            pageInfo = pageInfo!!,
            edges = edges
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarketsNewsConnection
    ) {
        writer.name("pageInfo")
        PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)

        writer.name("edges")
        PageEdgeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)

    }
}
