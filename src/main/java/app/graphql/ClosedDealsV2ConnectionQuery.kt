/*
 * Describes one paged Apollo query for an account's closed deals. The document text names the
 * fields to fetch, RawEnumAdapter writes the variables from this instance, and ClosedDealsAdapter
 * reads the response into the nested data classes below. first and after feed dealsConnection's
 * paging arguments and default to Optional.Absent. datetimeFrom and accountId are required,
 * matching DateTime! and ID! in the document.
 */
package app.graphql

import app.graphql.adapters.ClosedDealsAdapter
import app.graphql.adapters.RawEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Closed deals of an account, paged (written from its callers: ApolloSsoDataSource,
 * ClosedOrderRepository, RawEnumAdapter.writeVariables and the adapters of its models).
 */
data class ClosedDealsV2ConnectionQuery(
    val first: Optional<Int?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val datetimeFrom: Any,
    val accountId: String,
) : Query<ClosedDealsV2ConnectionQuery.ClosedDealsV2Data> {
    /**
     * The id is the plain operation name, the same string that name() returns.
     */
    override fun id(): String = "closedDealsV2Connection"

    /**
     * The \$ escapes stop Kotlin string interpolation, so the text sent keeps the GraphQL
     * variables $first, $after, $datetimeFrom and $accountId.
     */
    override fun document(): String =
        "query closedDealsV2Connection(\$first: Int, \$after: String, \$datetimeFrom: DateTime!, \$accountId: ID!) { closedDealsV2Connection(accountId: \$accountId, datetimeFrom: \$datetimeFrom) { dealsConnection(first: \$first, after: \$after) { dailyPnls { date profit } edges { cursor node { symbol profit priceSL priceTP positionId dealId commission comment swap price isEntry action reason time correspondingOpenDeal { dealId positionId time price commission volume } volumeClosed } } pageInfo { endCursor startCursor hasNextPage hasPreviousPage } } } }"

    override fun name(): String = "closedDealsV2Connection"

    /**
     * Variable writing is handed to the shared RawEnumAdapter.writeVariables, with this query as
     * the source of the values.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        RawEnumAdapter.writeVariables(writer, customScalarAdapters, this)

    /**
     * obj() wraps ClosedDealsAdapter so the wrapper opens and closes the data object around the
     * adapter's field reads.
     */
    override fun adapter(): Adapter<ClosedDealsV2Data> = ClosedDealsAdapter.obj()

    /**
     * The root field is the response's data object, typed as Query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    data class ClosedDealsV2Data(val closedDealsV2Connection: ClosedDealsV2Connection) : Query.Data

    data class ClosedDealsV2Connection(val dealsConnection: DealsConnection?)

    /**
     * edges may be null and so may each edge in it, but dailyPnls and pageInfo may not be null.
     */
    data class DealsConnection(val dailyPnls: List<DailyPnl>, val edges: List<DealsEdge?>?, val pageInfo: DealsPageInfo)

    /**
     * date, like the time fields below, is held as Any rather than as a parsed date type.
     */
    data class DailyPnl(val date: Any, val profit: Double)

    data class DealsEdge(val cursor: String, val node: DealNode?)

    data class DealNode(
        val symbol: String, val profit: Double?, val priceSL: Double?, val priceTP: Double?, val positionId: Int?,
        val dealId: Int, val commission: Double?, val comment: String, val swap: Double?, val price: Double?,
        val isEntry: Boolean, val action: Int?, val reason: Int?, val time: Any,
        val correspondingOpenDeal: CorrespondingOpenDeal?, val volumeClosed: Double?,
    )

    data class CorrespondingOpenDeal(
        val dealId: Int, val positionId: Int, val time: Any, val price: Double, val commission: Double, val volume: Double,
    )

    /**
     * By the connection convention, hasNextPage tells whether another page exists, and endCursor
     * is the value to pass as after to fetch it.
     */
    data class DealsPageInfo(val endCursor: String?, val startCursor: String?, val hasNextPage: Boolean, val hasPreviousPage: Boolean)
}
