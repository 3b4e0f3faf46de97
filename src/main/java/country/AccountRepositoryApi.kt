package country

/** CountryRepository's country cache (CountryRepositoryImpl over CountryDao): the repository calls no member of it. */
interface AccountRepositoryApi
