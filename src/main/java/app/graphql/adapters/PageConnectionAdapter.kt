package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery.MarketsNewsConnection
import app.graphql.MarketsNewsConnectionQuery.PageEdge
import app.graphql.MarketsNewsConnectionQuery.PageInfo
import app.graphql.runtime.Adapter
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

object PageConnectionAdapter: Adapter<MarketsNewsConnection> {

    /**
     * Index 0 is "pageInfo" and 1 is "edges"; the branches below depend on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): MarketsNewsConnection {
        var pageInfo: PageInfo? = null
        var edges: List<PageEdge?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pageInfo = PageInfoAdapter2.notNull().fromJson(reader, customScalarAdapters)
                // Both the list and each edge in it may be null, unlike the other lists, whose
                // elements are notNull().
                1 -> edges = PageEdgeAdapter.notNull().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // pageInfo is required and throws NullPointerException when it is missing; edges may stay
        // null.
        return MarketsNewsConnection(
            pageInfo = pageInfo!!,
            edges = edges
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: ContextHolder,
        value: MarketsNewsConnection
    ) {
        writer.name("pageInfo")
        PageInfoAdapter2.notNull().toJson(writer, customScalarAdapters, value.pageInfo)

        writer.name("edges")
        // Uses the same chain as fromJson so that null edges survive a round trip.
        PageEdgeAdapter.notNull().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)

    }
}
