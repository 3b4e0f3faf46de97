/*
 * Runs the markets news connection query through an injected ApolloClient, one request per call,
 * and returns the raw Apollo response.
 */
package app.graphql3

import app.graphql.MarketsNewsConnectionQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

class ApolloRequestExecutor(private val apolloClient: ApolloClient) : RequestExecutor {
    override suspend fun execute(
        last: Int,
        before: String,
        instruments: Optional<List<String>?>
    ): ApolloResponse<MarketsNewsConnectionQuery.Data> {
        // The arguments go in as before, last, instruments, which is not the parameter order.
        val query = MarketsNewsConnectionQuery(before, last, instruments)
        return apolloClient.query(query).execute()
    }
}
