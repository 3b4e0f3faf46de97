package licenses

import app.country.CountryRepositoryContract

/** The licence texts behind a country's licence key, as the last country list brought them (written from its callers). */
class GetLicenseByLicenseKeyUseCase(private val countryRepository: CountryRepositoryContract) {
    fun execute(licenseKey: String) = countryRepository.getLicenseData(licenseKey)
}
