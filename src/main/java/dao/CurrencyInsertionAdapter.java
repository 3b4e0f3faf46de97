/*
 * Binds a currency entity's code, display symbol and precision to an insert-or-replace on
 * currency_entity, writing SQL NULL for each null field.
 */
package dao;

import app.model.CurrencyEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CurrencyInsertionAdapter extends EntityInsertionAdapter {
    public CurrencyInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row whose key or unique column matches an existing one replaces it rather than raising
        // a conflict.
        return "INSERT OR REPLACE INTO `currency_entity` (`currencyCode`,`displaySymbol`,`precision`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CurrencyEntity currencyEntity = (CurrencyEntity) obj;
        String str = currencyEntity.getCurrencyCode();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = currencyEntity.getDisplaySymbol();
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        Integer precision = currencyEntity.getPrecision();
        if (precision == null) {
            statement.bindNull(3);
        } else {
            // bindLong is SQLite's only integer binding, so the Integer is widened; a null
            // precision stays NULL, not 0.
            statement.bindLong(3, precision.intValue());
        }
    }
}
