package app.remote

import app.graphql.MobileCurrenciesQuery
import d4.a_2
import d4.b_2

class ApolloRemoteDataSource(private val apolloClient : b_2) : RemoteDataSource {
    override suspend fun execute(): Any? {
        // A new query object is built on every call, and nothing is kept between calls.
        val mobileCurrencies = MobileCurrenciesQuery()
        // Creates the call for the query on this client and runs it.
        return  a_2(apolloClient, mobileCurrencies).a()
    }
}
