package dao;

import app.model.CurrencyEntity;
import q1.h_2;
import q1.p_2;
import u1.f_2;

public final class CurrencyInsertionAdapter extends h_2 {
    public CurrencyInsertionAdapter(p_2 database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        // INSERT OR REPLACE replaces a row that collides on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `currency_entity` (`currencyCode`,`displaySymbol`,`precision`) VALUES (?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        CurrencyEntity currencyEntity = (CurrencyEntity) obj;
        String str = currencyEntity.currencyCode;
        // Every nullable field is bound as NULL rather than skipped, so placeholders 1 to 3 always
        // get a value.
        if (str == null) {
            statement.O(1);
        } else {
            statement.v(1, str);
        }
        String str2 = currencyEntity.displaySymbol;
        if (str2 == null) {
            statement.O(2);
        } else {
            statement.v(2, str2);
        }
        Integer precision = currencyEntity.precision;
        if (precision == null) {
            statement.O(3);
        } else {
            // Unboxed only after the null check, so a missing precision never throws here.
            statement.x0(3, precision.intValue());
        }
    }
}
