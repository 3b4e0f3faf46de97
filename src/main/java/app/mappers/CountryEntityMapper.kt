package app.mappers

/** CountryRepositoryImpl's entity mapper: it is taken as a plain constructor parameter and no member is called. */
class CountryEntityMapper
