/*
 * Runs the single-translation query and returns its first row as a TranslationEntity, or null when
 * the query yields no row. The translationsMap column holds text that JsonMapParser turns into a
 * HashMap, while locale and modified time are read directly. A Sentry child span wraps the read
 * when a parent span exists. The cursor is closed and the pooled query released whether the read
 * succeeds or throws, so each instance runs once.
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

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class TranslationSingleCallable implements Callable {
    public final TranslationDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TranslationSingleCallable(TranslationDaoImpl translationDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = translationDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        TranslationEntity translationEntity = null;
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TranslationDao");
        } else {
            iSpan = null;
        }
        TranslationDaoImpl translationDaoImpl = this.dao;
        RoomDatabase database = translationDaoImpl.__db;
        RoomSQLiteQuery queryStatement = this.statement;
        Cursor query = DBUtil.query(database, queryStatement, false, null);
        try {
            try {
                // Column positions are looked up by name and throw if the query does not select
                // one of them.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "locale");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "translationModifiedTime");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "translationsMap");
                // Rows after the first are ignored.
                if (query.moveToFirst()) {
                    String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    int i = query.getInt(columnIndex2);
                    String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                    translationDaoImpl.converter.getClass();
                    // A parser exception takes the same path as a database error: the span is
                    // marked INTERNAL_ERROR, cleanup runs and the exception is rethrown.
                    HashMap parseMap = JsonMapParser.INSTANCE.parseMap(string2);
                    translationEntity = new TranslationEntity(string, i, parseMap);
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
        query.close();
        if (iSpan != null) {
            iSpan.finish(SpanStatus.OK);
        }
        queryStatement.release();
        return translationEntity;
    }
}
