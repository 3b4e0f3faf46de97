package dao;

import q1.p_2;
import q1.v_2;

/**
 * Removes every row of currency_entity; nothing is bound.
 */
public final class CurrencyDeleteAllQuery extends v_2 {
    public CurrencyDeleteAllQuery(p_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM currency_entity";
    }
}
