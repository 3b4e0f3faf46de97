package graphql

import app.graphql.CountriesWithLicensesQuery

interface DataSource {
    /**
     * Suspends until the countries query finishes; the response comes back unmapped.
     */
    suspend fun getCountriesWithLicenses(): e4.f_2<CountriesWithLicensesQuery.Data>
}
