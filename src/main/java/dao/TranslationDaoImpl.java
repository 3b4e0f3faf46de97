/*
 * Keeps one `translationEntity` row per locale, holding its modified time and its translation map
 * as Gson JSON text. Reads build a pooled RoomSQLiteQuery and pass it to a callable, which
 * CoroutinesRoom.execute runs outside a transaction. Inserts go through the INSERT OR REPLACE
 * adapter inside a transaction.
 */
package dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json2.JsonMapParser;
import app.model.TranslationEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Hand-written Room implementation of TranslationsDao, written from its callables (list, single, insert). */
public final class TranslationDaoImpl implements TranslationsDao {
    public final RoomDatabase __db;
    public final JsonMapParser converter = JsonMapParser.INSTANCE;
    public final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

    public TranslationDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(database) {
            @Override
            protected String createQuery() {
                // A row that clashes on a unique key is overwritten rather than failing the batch.
                return "INSERT OR REPLACE INTO `translationEntity` (`locale`,`translationModifiedTime`,`translationsMap`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TranslationEntity entity) {
                statement.bindString(1, entity.getLocale());
                statement.bindLong(2, entity.getTranslationModifiedTime());
                // Column 2 holds the modified time as a long, and column 3 holds the map
                // serialized as JSON text.
                statement.bindString(3, new Gson().toJson(entity.getTranslationsMap()));
            }
        };
    }

    @Override
    public Object getAllTranslations(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM translationEntity", 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new TranslationListCallable(this, query), continuation);
    }

    @Override
    public Object getTranslation(String locale, Continuation continuation) {
        // At most one row comes back for the locale, which is bound to placeholder 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM translationEntity WHERE locale = ? LIMIT 1", 1);
        query.bindString(1, locale);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new TranslationSingleCallable(this, query), continuation);
    }

    @Override
    public Object insertTranslations(List translations, Continuation continuation) {
        // Because the list is copied first, later changes the caller makes to its own list do not
        // reach the insert running on Room's executor.
        return CoroutinesRoom.execute(__db, true, new TranslationInsertCallable(this, new ArrayList(translations)), continuation);
    }
}
