/*
 * Declares the country data contract: a suspending fetch of available countries and a synchronous
 * license lookup by key.
 */
package app.country

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.country.LicenseDataModel

interface CountryRepositoryContract {
    suspend fun getAvailableCountries(): Result<List<CountryModel>>
    fun getLicenseData(licenseKey: String): Result<LicenseDataModel>
}
