/*
 * Abstracts one paged fetch of the markets news connection, so the Apollo-backed executor can be
 * swapped for another.
 */
package app.graphql3

import app.graphql.MarketsNewsConnectionQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

interface RequestExecutor {
    suspend fun execute(
        last: Int,
        before: String,
        instruments: Optional<List<String>?>
    ): ApolloResponse<MarketsNewsConnectionQuery.Data>
}
