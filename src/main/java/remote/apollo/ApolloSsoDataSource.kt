/*
 * Runs two GraphQL queries through an Apollo client and returns each raw ApolloResponse, leaving
 * error and data checks to callers. One fetches a page of closed deals for an account from a start
 * time, using first/after cursor paging. The other fetches deals in one batch for a list of
 * position ids and an account.
 */
package remote.apollo

import app.graphql.ClosedDealsV2ConnectionQuery
import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

class ApolloSsoDataSource(private val apolloClient: ApolloClient) : SsoDataSource {

    /**
     * Despite its name, this runs the closed-deals query. first is always sent, while after is
     * sent only when it holds non-blank text, so "" or "  " requests the page with no cursor.
     */
    override suspend fun createSsoAuthUrl(
        first: Int,
        after: String,
        datetimeFrom: String,
        accountId: String
    ): ApolloResponse<ClosedDealsV2ConnectionQuery.ClosedDealsV2Data> =
        apolloClient.query(
            ClosedDealsV2ConnectionQuery(
                first = Optional.Present(first),
                // A blank cursor is sent as an absent value
                after = if (after.isNotBlank()) Optional.Present(after) else Optional.Absent,
                datetimeFrom = datetimeFrom,
                accountId = accountId
            )
        ).execute()

    /**
     * The whole positionIds list goes out in one query, not one request per id.
     */
    override suspend fun fetchByIds(
        accountId: String,
        positionIds: List<String>
    ): ApolloResponse<InDealsBatchByPositionQuery.Data> =
        apolloClient.query(
            InDealsBatchByPositionQuery(
                positionIds = positionIds,
                accountId = accountId
            )
        ).execute()
}
