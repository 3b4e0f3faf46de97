package dao

/** Room DAO of the `country` table, written from its callers (JustMarketsDB, CountryDaoImpl: no queries are called). */
interface CountryDao
