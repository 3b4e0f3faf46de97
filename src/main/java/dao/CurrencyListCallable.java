/*
 * Runs the select-all currency query and maps each row to a CurrencyEntity, returning the entities
 * as a list in cursor order. A Sentry child span wraps the read when a parent span is active: on
 * failure it is marked INTERNAL_ERROR with the exception, and on success it finishes with OK. On
 * both paths the cursor is closed and the pooled query released, so an instance can be called only
 * once.
 */
package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.model.CurrencyEntity;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CurrencyListCallable implements Callable {
    public final CurrencyDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CurrencyListCallable(CurrencyDaoImpl currencyDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = currencyDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.CurrencyDao");
        } else {
            iSpan = null;
        }
        RoomSQLiteQuery queryStatement = this.statement;
        Cursor query = DBUtil.query(this.dao.__db, queryStatement, false, null);
        ArrayList arrayList;
        try {
            try {
                // Columns are found by name, so a missing column throws at once instead of reading
                // the wrong index.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "currencyCode");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "displaySymbol");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "precision");
                // Sized from the row count; an empty table yields an empty list, never null.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                    // A NULL precision stays null instead of becoming 0, matching how the insert
                    // adapter writes it.
                    Integer valueOf = query.isNull(columnIndex3) ? null : Integer.valueOf(query.getInt(columnIndex3));
                    arrayList.add(new CurrencyEntity(string, string2, valueOf));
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
        return arrayList;
    }
}
