package graphql

import app.graphql.CountriesWithLicensesQuery

class ApolloDataSourceImpl(
    private val apolloClient: d4.b_2
) : DataSource {
    override suspend fun getCountriesWithLicenses(): com.apollographql.apollo3.api.ApolloResponse<CountriesWithLicensesQuery.Data> {
        // A new query object is built on every call, and nothing is cached here.
        return d4.a_2(apolloClient, CountriesWithLicensesQuery()).a()
    }
}
