/*
 * Reads the first row of the trading-instruments query and rebuilds a TradingInstrumentsEntity
 * from its accountId and tradingInstrumentsList columns. The list column is stored as text, which
 * JsonListParser turns back into a list. When there is no row the result is null. A Sentry child
 * span wraps the read when a parent span is active. The cursor is closed and the pooled query
 * released on success and failure alike, so an instance runs once.
 */
package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.json2.JsonListParser;
import app.model.TradingInstrumentsEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class TradingInstrumentsQueryCallable implements Callable {
    public final TradingInstrumentsDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TradingInstrumentsQueryCallable(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = tradingInstrumentsDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        TradingInstrumentsEntity tradingInstrumentsEntity = null;
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TradingInstrumentsDao");
        } else {
            iSpan = null;
        }
        TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl = this.dao;
        RoomDatabase database = tradingInstrumentsDaoImpl.__db;
        RoomSQLiteQuery queryStatement = this.statement;
        Cursor query = DBUtil.query(database, queryStatement, false, null);
        try {
            try {
                // Both columns are located by name, so a query that omits either one throws before
                // any row is read.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "accountId");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "tradingInstrumentsList");
                // Only the first row is used; any further rows are ignored.
                if (query.moveToFirst()) {
                    String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                    tradingInstrumentsDaoImpl.converter.getClass();
                    // An exception from parsing takes the same error path as a database failure:
                    // the span is marked INTERNAL_ERROR and the exception is rethrown.
                    List parseList = JsonListParser.INSTANCE.parseList(string2);
                    tradingInstrumentsEntity = new TradingInstrumentsEntity(string, parseList);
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
        return tradingInstrumentsEntity;
    }
}
