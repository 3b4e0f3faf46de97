/*
 * Declares two suspend GraphQL fetches for deals: a cursor-paged closed-deals query filtered by
 * account and start time, and a batch lookup by position ids.
 */
package remote.apollo

import app.graphql.ClosedDealsV2ConnectionQuery
import app.graphql.InDealsBatchByPositionQuery
import com.apollographql.apollo3.api.ApolloResponse

interface SsoDataSource {

    suspend fun createSsoAuthUrl(
        first: Int,
        after: String,
        datetimeFrom: String,
        accountId: String
    ): ApolloResponse<ClosedDealsV2ConnectionQuery.ClosedDealsV2Data>

    suspend fun fetchByIds(
        accountId: String,
        positionIds: List<String>
    ): ApolloResponse<InDealsBatchByPositionQuery.Data>
}
