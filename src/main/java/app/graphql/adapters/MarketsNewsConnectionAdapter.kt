package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery

object MarketsNewsConnectionAdapter : e4.a_2<MarketsNewsConnectionQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("marketsNewsConnection")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): MarketsNewsConnectionQuery.Data {
        var marketsNewsConnection: MarketsNewsConnectionQuery.MarketsNewsConnection? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                // Unlike its siblings, the connection is read without the outer e4.c_2.b wrapper,
                // and the field is treated as required.
                0 -> marketsNewsConnection = e4.c_2.d(PageConnectionAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without "marketsNewsConnection" throws NullPointerException here.
        return MarketsNewsConnectionQuery.Data(
            marketsNewsConnection!!
        )
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: MarketsNewsConnectionQuery.Data
    ) {
        writer.I0("marketsNewsConnection")
        e4.c_2.d(PageConnectionAdapter).b(writer, customScalarAdapters, value.marketsNewsConnection)
    }
}
