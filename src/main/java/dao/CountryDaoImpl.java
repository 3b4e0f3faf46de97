package dao;

import q1.p_2;

/**
 * Builds its insert adapter and delete-all query but keeps no reference to either.
 */
public final class CountryDaoImpl implements CountryDao {
    public CountryDaoImpl(p_2 database) {
        new CountryInsertionAdapter(database);
        new CountryDeleteAllQuery(database);
    }
}
