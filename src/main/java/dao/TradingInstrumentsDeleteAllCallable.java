/*
 * Deletes every trading-instruments row in one transaction using the DAO's shared delete-all
 * statement, wrapped in a Sentry child span when a parent span is active. The statement is
 * acquired first and is always released in the finally block after the transaction ends. This lets
 * the next caller reuse it even after a failure.
 */
package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TradingInstrumentsDeleteAllCallable implements Callable {
    public final TradingInstrumentsDaoImpl dao;

    public TradingInstrumentsDeleteAllCallable(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl) {
        this.dao = tradingInstrumentsDaoImpl;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TradingInstrumentsDao");
        } else {
            iSpan = null;
        }
        TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl = this.dao;
        // The statement is taken with a() before c() and handed back with d() in the finally block.
        SupportSQLiteStatement acquire = tradingInstrumentsDaoImpl.__preparedStmtOfDeleteAll.acquire();
        RoomDatabase database = tradingInstrumentsDaoImpl.__db;
        database.beginTransaction();
        Unit result;
        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls back and no
            // rows are deleted.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            result = Unit.INSTANCE;
        } catch (Exception e) {
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                iSpan.setThrowable(e);
            }
            throw e;
        } finally {
            database.endTransaction();
            tradingInstrumentsDaoImpl.__preparedStmtOfDeleteAll.release(acquire);
            if (iSpan != null) {
                // On failure the span already carries INTERNAL_ERROR; on success it carries OK,
                // which was set before the commit.
                iSpan.finish();
            }
        }
        return result;
    }
}
