/*
 * Adapts an ApolloClient to QueryRunner: each fetch builds one MarketsEventsConnectionQuery from
 * its arguments, executes it and returns the response untyped as Any?.
 */
package app.graphql2

import app.graphql.MarketsEventsConnectionQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class ApolloQueryRunner(
    private val apolloClient: ApolloClient,
) : QueryRunner {

    override suspend fun fetch(
        first: Int,
        after: String?,
        datetimeFrom: String,
        volatility: Optional<List<Int>?>,
        currency: Optional<List<String>?>,
    ): Any? {
        // A null cursor is passed on as an empty string, so the query always receives an after
        // value.
        val query = MarketsEventsConnectionQuery(
            datetimeFrom = datetimeFrom,
            first = first,
            after = after ?: "",
            volatility = volatility,
            currency = currency,
        )
        return apolloClient
            .query(query)
            .execute()
    }
}
