/*
 * Runs the translation list query and returns every row, in cursor order, as a TranslationEntity.
 * Each entity holds the locale, the modified time and a map parsed from the translationsMap text
 * by JsonMapParser. A Sentry child span wraps the read when a parent span is active, ending with
 * OK or with INTERNAL_ERROR and the exception. The cursor is closed and the pooled query released
 * on both paths, so an instance can be called once.
 */
package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.json2.JsonMapParser;
import app.model.TranslationEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class TranslationListCallable implements Callable {
    public final TranslationDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TranslationListCallable(TranslationDaoImpl translationDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = translationDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TranslationDao");
        } else {
            iSpan = null;
        }
        TranslationDaoImpl translationDaoImpl = this.dao;
        RoomDatabase database = translationDaoImpl.__db;
        RoomSQLiteQuery queryStatement = this.statement;
        Cursor query = DBUtil.query(database, queryStatement, false, null);
        ArrayList arrayList;
        try {
            try {
                // Columns are resolved by name once, before the loop, and a missing one throws.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "locale");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "translationModifiedTime");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "translationsMap");
                // Sized to the row count; no rows gives an empty list rather than null.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    int i = query.getInt(columnIndex2);
                    String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                    translationDaoImpl.converter.getClass();
                    // Each row's map is parsed separately; an exception from the parser aborts the
                    // whole read and no partial list is returned.
                    HashMap parseMap = JsonMapParser.INSTANCE.parseMap(string2);
                    arrayList.add(new TranslationEntity(string, i, parseMap));
                }
            } catch (Exception e) {
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpan.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            query.close();
            if (iSpan != null) {
                iSpan.finish();
            }
            queryStatement.release();
            throw th;
        }
        // The cursor is closed before the span finishes and the query is released, the same order
        // as on the error path.
        query.close();
        if (iSpan != null) {
            iSpan.finish(SpanStatus.OK);
        }
        queryStatement.release();
        return arrayList;
    }
}
