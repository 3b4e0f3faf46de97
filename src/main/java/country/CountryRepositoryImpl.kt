/*
 * Holds a CountryDao and implements AccountRepositoryApi without adding members.
 */
package country

import dao.CountryDao
import app.mappers.CountryEntityMapper

class CountryRepositoryImpl(
    private val countryDao: CountryDao,
    countryEntityMapper: CountryEntityMapper
) : AccountRepositoryApi {

}
