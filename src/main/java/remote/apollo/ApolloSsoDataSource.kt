package remote.apollo

import app.graphql.ClosedDealsV2ConnectionQuery
import app.graphql.InDealsBatchByPositionQuery
import d4.a_2
import d4.b_2
import e4.f_2
import e4.v_2

class ApolloSsoDataSource(private val apolloClient: b_2) : SsoDataSource {

    /**
     * Runs ClosedDealsV2ConnectionQuery; first is always sent, after only when it holds non-blank
     * text.
     */
    override suspend fun createSsoAuthUrl(
        first: Int,
        after: String,
        datetimeFrom: String,
        accountId: String
    ): f_2<*> =
        a_2(
            apolloClient,
            ClosedDealsV2ConnectionQuery(
                first = v_2.b_2(first),
                // A blank cursor is sent as an absent value
                after = if (after.isNotBlank()) v_2.b_2(after) else v_2.a_2.a,
                datetimeFrom = datetimeFrom,
                accountId = accountId
            )
        ).a()

    /**
     * One InDealsBatchByPositionQuery covers every id; an empty list still produces a request.
     */
    override suspend fun fetchByIds(
        accountId: String,
        positionIds: List<String>
    ): f_2<*> =
        a_2(
            apolloClient,
            InDealsBatchByPositionQuery(
                ids = positionIds,
                accountId = accountId
            )
        ).a()
}
