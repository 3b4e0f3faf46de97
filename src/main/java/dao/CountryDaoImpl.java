/*
 * Creates the country insertion adapter and the delete-all statement on the given Room database,
 * keeping neither of them.
 */
package dao;

import androidx.room.RoomDatabase;

public final class CountryDaoImpl implements CountryDao {
    public CountryDaoImpl(RoomDatabase database) {
        new CountryInsertionAdapter(database);
        new CountryDeleteAllQuery(database);
    }
}
