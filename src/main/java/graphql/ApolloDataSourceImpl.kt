/*
 * Implements DataSource by executing a new CountriesWithLicensesQuery on the injected ApolloClient
 * and returning its ApolloResponse unmapped.
 */
package graphql

import app.graphql.CountriesWithLicensesQuery

class ApolloDataSourceImpl(
    private val apolloClient: com.apollographql.apollo3.ApolloClient
) : DataSource {
    override suspend fun getCountriesWithLicenses(): com.apollographql.apollo3.api.ApolloResponse<CountriesWithLicensesQuery.Data> {
        return apolloClient.query(CountriesWithLicensesQuery()).execute()
    }
}
