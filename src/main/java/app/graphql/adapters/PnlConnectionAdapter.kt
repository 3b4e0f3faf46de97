package app.graphql.adapters

import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import e4.a_2
import e4.c_2
import e4.h_2
import e4.q_2
import app.graphql.ClosedDealsV2ConnectionQuery
import i4.d_2
import i4.e_2

/**
 * Converts DealsConnection both ways. dailyPnls and pageInfo are required, while edges may be
 * absent and then stays null.
 */
object PnlConnectionAdapter : a_2<ClosedDealsV2ConnectionQuery.DealsConnection> {
    override fun a(reader: d_2, customScalarAdapters: h_2): ClosedDealsV2ConnectionQuery.DealsConnection {
        var dailyPnls: List<ClosedDealsV2ConnectionQuery.DateProfit>? =
            null

        var edges: List<ClosedDealsV2ConnectionQuery.DealsEdge?>? =
            null

        var pageInfo: ClosedDealsV2ConnectionQuery.DealsPageInfo? =
            null

        while (true) {
            // Branch numbers follow the order of RESPONSE_NAMES, so the list and these branches
            // must change together. Any other result ends the loop.
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> {
                    val dailyPnlsAdapter = c_2.d(DateProfitAdapter)
                    reader.j()
                    val list = ArrayList<ClosedDealsV2ConnectionQuery.DateProfit>()
                    // Assigned before the items are read, so an empty array still yields an empty
                    // list, not null. A repeated field replaces the earlier list.
                    dailyPnls = list
                    while (reader.hasNext()) {
                        list.add(dailyPnlsAdapter.a(reader, customScalarAdapters))
                    }
                    reader.i()
                }

                1 -> edges =
                    c_2.b(q_2(c_2.b(c_2.d(EdgeAdapter2)))).a(reader, customScalarAdapters)

                2 -> pageInfo =
                    c_2.d(PageInfoAdapter3).a(reader, customScalarAdapters)

                else -> break
            }
        }
        // Throws NullPointerException if dailyPnls or pageInfo never appeared.
        return ClosedDealsV2ConnectionQuery.DealsConnection(dailyPnls!!, edges, pageInfo!!)
    }

    override fun b(
        writer: e_2,
        customScalarAdapters: h_2,
        value: ClosedDealsV2ConnectionQuery.DealsConnection
    ) {
        writer.I0("dailyPnls")
        val dailyPnlsAdapter = c_2.d(DateProfitAdapter)
        // Opens the array on the writer and iterates the items; the array is closed below
        val iterator = LeverageUtils.beginArrayIterator("value", value.dailyPnls, writer)
        while (iterator.hasNext()) {
            dailyPnlsAdapter.b(writer, customScalarAdapters, iterator.next())
        }
        writer.i()
        writer.I0("edges")
        c_2.b(q_2(c_2.b(c_2.d(EdgeAdapter2)))).b(writer, customScalarAdapters, value.edges)
        writer.I0("pageInfo")
        c_2.d(PageInfoAdapter3).b(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES = listOf("dailyPnls", "edges", "pageInfo")
}
