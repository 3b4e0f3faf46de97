/*
 * Fetches an account's trading data over GraphQL. ApolloDataSourceImpl builds each operation from
 * the account id and executes it through the injected ApolloClient. It returns the raw
 * ApolloResponse, so callers check the data and errors themselves.
 */
package data.remote.apollo

import app.graphql.TradingInstrumentsQuery
import app.graphql.TradingSymbolFoldersQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse

/** The instruments repository's GraphQL calls: an account's instruments and its symbol folders. */
interface ApolloDataSource {
    suspend fun queryRemote(accountId: String): ApolloResponse<TradingInstrumentsQuery.Data>

    suspend fun mutateRemote(accountId: String): ApolloResponse<TradingSymbolFoldersQuery.TradingSymbolFoldersData>
}

class ApolloDataSourceImpl(private val apolloClient: ApolloClient) : ApolloDataSource {
    override suspend fun queryRemote(accountId: String) = apolloClient.query(TradingInstrumentsQuery(accountId)).execute()

    /**
     * Sends TradingSymbolFoldersQuery through apolloClient.query, the same path queryRemote uses.
     */
    override suspend fun mutateRemote(accountId: String) = apolloClient.query(TradingSymbolFoldersQuery(accountId)).execute()
}
