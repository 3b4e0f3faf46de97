package countries

import app.country.CountryRepositoryContract

/** The countries a user may register from, with their licences (written from its callers). */
class GetAllCountriesUseCase(private val countryRepository: CountryRepositoryContract) {
    suspend operator fun invoke(params: Unit) = countryRepository.getAvailableCountries()
}
