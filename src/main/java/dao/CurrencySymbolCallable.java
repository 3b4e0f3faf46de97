/*
 * Runs the one-argument display-symbol query and returns the first column of its first row as a
 * string. It returns null when no row matches or when the value is SQL NULL. A Sentry child span
 * wraps the read when a parent span exists, and the cursor and pooled query are released on both
 * success and failure.
 */
package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CurrencySymbolCallable implements Callable {
    public final CurrencyDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CurrencySymbolCallable(CurrencyDaoImpl currencyDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = currencyDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        String string = null;
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.CurrencyDao");
        } else {
            iSpan = null;
        }
        RoomSQLiteQuery queryStatement = this.statement;
        Cursor query = DBUtil.query(this.dao.__db, queryStatement, false, null);
        try {
            try {
                // The query is limited to one row, so only the first is read; column 0 is the
                // single selected column.
                if (query.moveToFirst()) {
                    if (!query.isNull(0)) {
                        string = query.getString(0);
                    }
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
        // Returns null, for example, when the currency code bound by the DAO has no row.
        return string;
    }
}
