package app.remote

import app.graphql.MobileCurrenciesQuery
import com.apollographql.apollo3.ApolloClient

class ApolloRemoteDataSource(private val apolloClient : ApolloClient) : RemoteDataSource {
    override suspend fun execute(): Any? {
        // A new query object is built on every call, and nothing is kept between calls.
        val mobileCurrencies = MobileCurrenciesQuery()
        // Creates the call for the query on this client and runs it.
        return  apolloClient.query(mobileCurrencies).execute()
    }
}
