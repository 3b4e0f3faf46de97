/*
 * Abstracts fetching countries with licenses as a suspending call returning the Apollo response.
 */
package graphql

import app.graphql.CountriesWithLicensesQuery

interface DataSource {
    suspend fun getCountriesWithLicenses(): com.apollographql.apollo3.api.ApolloResponse<CountriesWithLicensesQuery.Data>
}
