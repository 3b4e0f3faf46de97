/*
 * Holds the shared Room statement that deletes every row of currency_entity; Room compiles it once
 * and reuses it across executions.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CurrencyDeleteAllQuery extends SharedSQLiteStatement {
    public CurrencyDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM currency_entity";
    }
}
