package dao;

import app.model.CountryEntity;
import q1.h_2;
import q1.p_2;
import u1.f_2;

/**
 * Binds the seven placeholders of c() by index 1 to 7 in e(), in the same order as the column
 * list.
 */
public final class CountryInsertionAdapter extends h_2 {
    public CountryInsertionAdapter(p_2 database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        // nullif(?, 0) stores NULL for id when 0 is bound.
        return "INSERT OR REPLACE INTO `country` (`id`,`name`,`code`,`phonePrefix`,`imageUrl`,`mask`,`residenceRegistrationText`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        CountryEntity countryEntity = (CountryEntity) obj;
        // Throws NullPointerException for a null entity before anything is bound.
        countryEntity.getClass();
        // Binds fixed defaults; no values are read from the entity.
        statement.x0(1, 0L);
        statement.O(2);
        statement.O(3);
        statement.O(4);
        statement.O(5);
        statement.O(6);
        statement.O(7);
    }
}
