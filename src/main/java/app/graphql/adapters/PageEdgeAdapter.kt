/*
 * Converts one Edge of a MarketsNewsConnectionQuery response, made of a required cursor string and
 * an optional node read through ArticleAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.MarketsNewsConnectionQuery

object PageEdgeAdapter : com.apollographql.apollo3.api.Adapter<MarketsNewsConnectionQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("cursor", "node")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): MarketsNewsConnectionQuery.Edge {
        var cursor: String? = null
        var node: MarketsNewsConnectionQuery.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null node through as null, and an absent node key also
                // leaves it null.
                1 -> node = ArticleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only cursor is checked: an edge without a cursor makes !! throw NullPointerException,
        // e.g. {"node":null} fails while {"cursor":"a"} yields Edge("a", null).
        return MarketsNewsConnectionQuery.Edge(
            cursor!!,
            node
        )
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: MarketsNewsConnectionQuery.Edge
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("node")
        ArticleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
