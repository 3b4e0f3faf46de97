package app.graphql

import app.graphql.adapters.DealsBatchAdapter
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import e4.c_2
import e4.h_2
import e4.t_2
import e4.u_2
import e4.y_2
import i4.e_2

data class InDealsBatchByPositionQuery(
    val positionIds: List<String>,
    val accountId: String
) : y_2<InDealsBatchByPositionQuery.Data> {
    override fun b(
        writer: e_2,
        customScalarAdapters: h_2
    ) {
        // positionIds is written before accountId. Both go through the same string adapter even
        // though the operation types them as ID.
        writer.I0("positionIds")
        val stringAdapter = c_2.a
        // opens the JSON array and yields the ids to write into it
        val iterator = LeverageUtils.beginArray("value", positionIds, writer)
        // An empty positionIds list writes an empty array. The operation's [ID!]! only requires
        // the list itself, not any entries.
        while (iterator.hasNext()) {
            stringAdapter.b(writer, customScalarAdapters, iterator.next())
        }
        writer.i()
        writer.I0("accountId")
        stringAdapter.b(writer, customScalarAdapters, accountId)
    }

    override fun c(): String =
        "1b0e950f27c96a81df9ad38dd5d27ecc71422f5991adebd78d8e95de7c8ed60b"

    override fun d(): String =
        operationDefinition

    override fun name(): String = "inDealsBatchByPosition"

    override fun a(): t_2<Data> = c_2.d(DealsBatchAdapter)

    data class Data(
        val inDealsBatchByPosition: List<InDealsBatchByPosition>
    ) : u_2.a_2

    /**
     * dealId and positionId come back as Int, even though ids are sent as strings.
     */
    data class InDealsBatchByPosition(
        val dealId: Int,
        val positionId: Int,
        val time: Any,
        val price: Double,
        val commission: Double,
        val volume: Double
    )

    companion object {
        private val operationDefinition: String =
            "query inDealsBatchByPosition(\$positionIds: [ID!]!, \$accountId: ID!) { inDealsBatchByPosition(positionIds: \$positionIds, accountId: \$accountId) { dealId positionId time price commission volume } }"
    }
}
