/*
 * Builds the GraphQL query that fetches the deals for a batch of position ids within one account,
 * and declares the typed result it decodes into. serializeVariables writes the position ids as a
 * JSON array and then the account id. It writes them under the same names that the query text in
 * the companion object declares. adapter() hands response parsing to DealsBatchAdapter, which
 * yields a Data holding one InDealsBatchByPosition per returned deal.
 */
package app.graphql

import app.graphql.adapters.DealsBatchAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class InDealsBatchByPositionQuery(
    val positionIds: List<String>,
    val accountId: String
) : Query<InDealsBatchByPositionQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("positionIds")
        val stringAdapter = StringAdapter
        // opens the JSON array and yields the ids to write into it
        val iterator = writer.beginArray().let { positionIds.iterator() }
        // Each id goes out as a plain JSON string, so an empty positionIds list yields an empty
        // array.
        while (iterator.hasNext()) {
            stringAdapter.toJson(writer, customScalarAdapters, iterator.next())
        }
        // The array must be closed before the next name is written, or the variables object is not
        // valid JSON.
        writer.endArray()
        writer.name("accountId")
        stringAdapter.toJson(writer, customScalarAdapters, accountId)
    }

    override fun id(): String =
        "1b0e950f27c96a81df9ad38dd5d27ecc71422f5991adebd78d8e95de7c8ed60b"

    override fun document(): String =
        operationDefinition

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name(): String = "inDealsBatchByPosition"

    override fun adapter(): ObjectAdapter<Data> = DealsBatchAdapter.obj()

    data class Data(
        val inDealsBatchByPosition: List<InDealsBatchByPosition>
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * The ids are typed Int here, although the variables send them as ID strings. time is typed
     * Any, so callers must cast it themselves.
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
        /**
         * document() returns this text. Its $positionIds and $accountId must keep the names that
         * serializeVariables writes.
         */
        private val operationDefinition: String =
            "query inDealsBatchByPosition(\$positionIds: [ID!]!, \$accountId: ID!) { inDealsBatchByPosition(positionIds: \$positionIds, accountId: \$accountId) { dealId positionId time price commission volume } }"
    }
}
