/*
 * Turns a country entity into the bound parameters of an insert-or-replace on the country table,
 * which Room's insertion adapter runs once per entity.
 */
package dao;

import app.model.CountryEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CountryInsertionAdapter extends EntityInsertionAdapter {
    public CountryInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key or unique column take that
        // row's place instead of failing.
        return "INSERT OR REPLACE INTO `country` (`id`,`name`,`code`,`phonePrefix`,`imageUrl`,`mask`,`residenceRegistrationText`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CountryEntity countryEntity = (CountryEntity) obj;
        // Throws NullPointerException on a null entity before any parameter is bound.
        countryEntity.getClass();
        // Binds the entity's fields; id 0 becomes NULL through nullif, so SQLite assigns one.
        statement.bindLong(1, countryEntity.getId());
        statement.bindString(2, countryEntity.getName());
        statement.bindString(3, countryEntity.getCode());
        bindNullable(statement, 4, countryEntity.getPhonePrefix());
        bindNullable(statement, 5, countryEntity.getImageUrl());
        bindNullable(statement, 6, countryEntity.getMask());
        bindNullable(statement, 7, countryEntity.getResidenceRegistrationText());
    }

    /**
     * Android's bindString rejects null, so a null optional field is written as SQL NULL instead.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }
}
