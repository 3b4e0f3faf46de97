/*
 * Holds the shared Room statement that deletes every row of the country table.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CountryDeleteAllQuery extends SharedSQLiteStatement {
    public CountryDeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM country";
    }
}
