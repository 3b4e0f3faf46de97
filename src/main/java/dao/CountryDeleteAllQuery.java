package dao;

import q1.p_2;
import q1.v_2;

/**
 * Removes every row of country; with no WHERE clause there is nothing to bind.
 */
public final class CountryDeleteAllQuery extends v_2 {
    public CountryDeleteAllQuery(p_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM country";
    }
}
