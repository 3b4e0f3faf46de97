/*
 * Converts the connection object of the closed-deals query, whose three fields follow different
 * null rules: a required array of daily PnL entries, an optional array of optional edges, and a
 * required page-info object. Each field is delegated to its own adapter: DateProfitAdapter,
 * EdgeAdapter2 and PageInfoAdapter3. toJson writes the fields in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import app.graphql.ClosedDealsV2ConnectionQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PnlConnectionAdapter : Adapter<ClosedDealsV2ConnectionQuery.DealsConnection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedDealsV2ConnectionQuery.DealsConnection {
        var dailyPnls: List<ClosedDealsV2ConnectionQuery.DailyPnl>? =
            null

        var edges: List<ClosedDealsV2ConnectionQuery.DealsEdge?>? =
            null

        var pageInfo: ClosedDealsV2ConnectionQuery.DealsPageInfo? =
            null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // dailyPnls is read by hand: the array is opened, each element goes through
                    // DateProfitAdapter, and the list is stored before filling so that [] gives an
                    // empty list.
                    val dailyPnlsAdapter = DateProfitAdapter.obj()
                    reader.beginArray()
                    val list = ArrayList<ClosedDealsV2ConnectionQuery.DailyPnl>()
                    dailyPnls = list
                    while (reader.hasNext()) {
                        list.add(dailyPnlsAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }

                // There are two nullable() layers: the outer one lets edges be JSON null, and the
                // inner one lets each element be null. For example, [null, {...}] gives a two-item
                // list whose first item is null.
                1 -> edges =
                    ListAdapter(EdgeAdapter2.obj().nullable()).nullable().fromJson(reader, customScalarAdapters)

                2 -> pageInfo =
                    PageInfoAdapter3.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // dailyPnls and pageInfo must have been seen or their !! throws; edges is passed on as
        // read, or as null when it is absent.
        return ClosedDealsV2ConnectionQuery.DealsConnection(dailyPnls!!, edges, pageInfo!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClosedDealsV2ConnectionQuery.DealsConnection
    ) {
        writer.name("dailyPnls")
        val dailyPnlsAdapter = DateProfitAdapter.obj()
        // Opens the array on the writer and iterates the items; the array is closed below
        val iterator = writer.beginArray().let { value.dailyPnls.iterator() }
        while (iterator.hasNext()) {
            dailyPnlsAdapter.toJson(writer, customScalarAdapters, iterator.next())
        }
        writer.endArray()
        writer.name("edges")
        ListAdapter(EdgeAdapter2.obj().nullable()).nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name("pageInfo")
        PageInfoAdapter3.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES = listOf("dailyPnls", "edges", "pageInfo")
}
