package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery

object PageEdgeAdapter : e4.a_2<MarketsNewsConnectionQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("cursor", "node")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): MarketsNewsConnectionQuery.Edge {
        var cursor: String? = null
        var node: MarketsNewsConnectionQuery.Node? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> cursor = e4.c_2.a.a(reader, customScalarAdapters)
                1 -> node = e4.c_2.b(e4.c_2.d(ArticleAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // cursor is required and throws NullPointerException when absent. node may be null, so an
        // edge can exist without an article.
        return MarketsNewsConnectionQuery.Edge(
            cursor!!,
            node
        )
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: MarketsNewsConnectionQuery.Edge
    ) {
        writer.I0("cursor")
        e4.c_2.a.b(writer, customScalarAdapters, value.cursor)
        writer.I0("node")
        e4.c_2.b(e4.c_2.d(ArticleAdapter)).b(writer, customScalarAdapters, value.node)
    }
}
