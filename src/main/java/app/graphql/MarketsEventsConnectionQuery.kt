/*
 * Defines a paged GraphQL query for market events from a start time, with optional volatility and
 * currency filters. serializeVariables hands the whole query object to CalendarFilterAdapter to
 * write its five variables, and adapter() parses the response through MarketsEventsAdapter. The
 * nested classes mirror the response shape: Data holds a MarketsEventsConnection, which holds
 * PageInfo plus a list of Edge. Each Edge has a cursor and a Node, and each Node carries a
 * LocalizedEventText2. Every class defines value equality, hashing and toString over all of its
 * fields, with null fields hashing to 0.
 */
package app.graphql

import app.graphql.adapters.CalendarFilterAdapter
import app.graphql.adapters.MarketsEventsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * datetimeFrom is typed Any because it maps to the ISO8601DateTime custom scalar. Optional keeps
 * an unset volatility or currency filter distinct from an explicit null. How each value is written
 * is decided by CalendarFilterAdapter.writeVariables.
 */
class MarketsEventsConnectionQuery(
    val datetimeFrom: Any,
    val first: Int,
    val after: String,
    val volatility: Optional<List<Int>?>,
    val currency: Optional<List<String>?>
): Query<MarketsEventsConnectionQuery.Data> {
    override fun adapter(): Adapter<Data> {
        return MarketsEventsAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passing this lets the adapter read all five constructor fields, so this method does not
        // name any variable itself.
        CalendarFilterAdapter.writeVariables(writer, customScalarAdapters, this)
    }

    /**
     * A fixed operation identifier, kept as a constant separate from the text in document().
     */
    override fun id(): String = "96016658ea74d5589427bba8c96e4a597087b6051662855d65918a6fc1efccc5"

    /**
     * first and after are required (Int! and String!), while the volatility and currency lists may
     * be omitted. Each returned node selects a single localizedEventText object.
     */
    override fun document(): String =
        """query marketsEventsConnection(${'$'}datetimeFrom: ISO8601DateTime!, ${'$'}first: Int!, ${'$'}after: String!, ${'$'}volatility: [Int!], ${'$'}currency: [String!]) { marketsEventsConnection(datetimeFrom: ${'$'}datetimeFrom, first: ${'$'}first, after: ${'$'}after, volatility: ${'$'}volatility, currency: ${'$'}currency) { pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { cursor node { id actual consensus previous countryCode currency urlSource dateUtc volatility localizedEventText { id name text language } } } } }"""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketsEventsConnectionQuery) return false

        if (datetimeFrom != other.datetimeFrom) return false
        if (first != other.first) return false
        if (after != other.after) return false
        if (volatility != other.volatility) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order, and first is added as its raw Int value. For
        // example, if datetimeFrom hashed to 1 and first were 20, the result after two steps would
        // be 31*1+20 = 51.
        var result = datetimeFrom.hashCode()
        result = 31 * result + first
        result = 31 * result + after.hashCode()
        result = 31 * result + volatility.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()

    override fun name(): String = "marketsEventsConnection"

    override fun toString(): String {
        return "MarketsEventsConnectionQuery(datetimeFrom=$datetimeFrom, first=$first, after=$after, volatility=$volatility, currency=$currency)"
    }

    /**
     * The top-level response wrapper, whose only field is the connection object.
     */
    class Data(val marketsEventsConnection: MarketsEventsConnection): Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (marketsEventsConnection != other.marketsEventsConnection) return false

            return true
        }

        override fun hashCode(): Int {
            return marketsEventsConnection.hashCode()
        }

        override fun toString(): String {
            return "Data(marketsEventsConnection=$marketsEventsConnection)"
        }
    }

    /**
     * Both the edges list and its entries may be null, so readers must handle a missing list and
     * also null elements inside it.
     */
    class MarketsEventsConnection(
        val pageInfo: PageInfo,
        val edges: List<Edge?>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarketsEventsConnection) return false

            if (pageInfo != other.pageInfo) return false
            if (edges != other.edges) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pageInfo.hashCode()
            // A null edges list contributes 0 here, the same as any null field in these classes.
            result = 31 * result + (edges?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MarketsEventsConnection(pageInfo=$pageInfo, edges=$edges)"
        }
    }

    /**
     * In the cursor-connection shape, endCursor is the value to pass as after for the next page
     * while hasNextPage is true. Both cursors are nullable, for example when a page is empty.
     */
    class PageInfo(
        val endCursor: String?,
        val startCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false

            if (endCursor != other.endCursor) return false
            if (startCursor != other.startCursor) return false
            if (hasNextPage != other.hasNextPage) return false
            if (hasPreviousPage != other.hasPreviousPage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = endCursor?.hashCode() ?: 0
            result = 31 * result + (startCursor?.hashCode() ?: 0)
            // Booleans are folded in as 1 or 0. For example, with both cursors null and
            // hasNextPage true, the result after this step is 31*0+1 = 1.
            result = 31 * result + (if (hasNextPage) 1 else 0)
            result = 31 * result + (if (hasPreviousPage) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "PageInfo(endCursor=$endCursor, startCursor=$startCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage)"
        }
    }

    /**
     * The cursor is always present, but the node it points to may be null.
     */
    class Edge(
        val cursor: String,
        val node: Node?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false

            if (cursor != other.cursor) return false
            if (node != other.node) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cursor.hashCode()
            result = 31 * result + (node?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Edge(cursor=$cursor, node=$node)"
        }
    }

    /**
     * actual, consensus and previous are nullable Doubles and may be missing for an event. dateUtc
     * is typed Any because it is a custom scalar, and volatility is a non-null Int of the same
     * kind that the volatility filter lists.
     */
    class Node(
        val id: String,
        val actual: Double?,
        val consensus: Double?,
        val previous: Double?,
        val countryCode: String?,
        val currency: String,
        val urlSource: String?,
        val dateUtc: Any,
        val volatility: Int,
        val localizedEventText: LocalizedEventText2
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (id != other.id) return false
            if (actual != other.actual) return false
            if (consensus != other.consensus) return false
            if (previous != other.previous) return false
            if (countryCode != other.countryCode) return false
            if (currency != other.currency) return false
            if (urlSource != other.urlSource) return false
            if (dateUtc != other.dateUtc) return false
            if (volatility != other.volatility) return false
            if (localizedEventText != other.localizedEventText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (actual?.hashCode() ?: 0)
            result = 31 * result + (consensus?.hashCode() ?: 0)
            result = 31 * result + (previous?.hashCode() ?: 0)
            result = 31 * result + (countryCode?.hashCode() ?: 0)
            result = 31 * result + currency.hashCode()
            result = 31 * result + (urlSource?.hashCode() ?: 0)
            result = 31 * result + dateUtc.hashCode()
            // volatility is added as its raw Int value, like first in the query hash.
            result = 31 * result + volatility
            result = 31 * result + localizedEventText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Node(id=$id, actual=$actual, consensus=$consensus, previous=$previous, countryCode=$countryCode, currency=$currency, urlSource=$urlSource, dateUtc=$dateUtc, volatility=$volatility, localizedEventText=$localizedEventText)"
        }
    }

    /**
     * Named with a 2 suffix, although its toString prints LocalizedEventText. name and text are
     * nullable, while id and language are always present.
     */
    class LocalizedEventText2(
        val id: String,
        val name: String?,
        val text: String?,
        val language: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalizedEventText2) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (text != other.text) return false
            if (language != other.language) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + language.hashCode()
            return result
        }

        override fun toString(): String {
            return "LocalizedEventText(id=$id, name=$name, text=$text, language=$language)"
        }
    }
}
