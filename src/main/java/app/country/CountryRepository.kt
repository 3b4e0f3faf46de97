/*
 * Loads countries with their licenses from the remote source and keeps the licenses in a map keyed
 * by license key. A successful getAvailableCountries call fills that map and returns only
 * countries that list at least one license. getLicenseData reads only the map, so it fails until a
 * fetch has succeeded.
 */
package app.country

import app.graphql.CountriesWithLicensesQuery
import app.result.ApiResult
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.country.LicenseDataModel
import country.AccountRepositoryApi
import graphql.DataSource
import mapper.CountryRemoteMapper
import mapper.Formatter
import app.result.toApiResult

class CountryRepository(
  private val countryCache: AccountRepositoryApi,
  private val countryRemote: DataSource,
  private val countryRemoteMapper: CountryRemoteMapper,
  private val licensesRemoteMapper: Formatter
) : CountryRepositoryContract {

  override suspend fun getAvailableCountries(): Result<List<CountryModel>> {
    val resultResponse = countryRemote.getCountriesWithLicenses()
    val result = resultResponse.toApiResult(resultResponse.data)

    return when (result) {
      is ApiResult.Success -> {
        val resultList =
          result.data as CountriesWithLicensesQuery.Data

        // Refreshes the license cache; each entry holds the value its key replaced.
        val licenseDataList = resultList.availableLicenses.map { it ->
          licenseCache.put(it.licenseKey, licensesRemoteMapper.format(it))
        }

        // A country whose fragment lists null or no licenses is dropped; for example, three
        // countries with 2, 0 and null licenses yield one model.
        val filteredList = resultList.countries
          .filter { !it.countryFragment.availableLicenses.isNullOrEmpty() }
          .map { countryRemoteMapper.format(it) }

        Result.Success(filteredList, errors = result.errors)
      }

      is ApiResult.Failure -> Result.Failure(errors = result.errors)
    }
  }

  /**
   * Entries are only added or overwritten, never removed, so keys from earlier fetches stay
   * readable.
   */
  private val licenseCache: HashMap<String, LicenseDataModel> = hashMapOf()

  override fun getLicenseData(licenseKey: String): Result<LicenseDataModel> {
    // An empty map and an unknown key both give Failure with an empty error map.
    if (licenseCache.isEmpty()) {
      return Result.Failure(errors = emptyMap())
    }
    val licenseData = licenseCache[licenseKey]
    return if (licenseData != null) {
      Result.Success(licenseData)
    } else {
      Result.Failure(errors = emptyMap())
    }

  }

}
