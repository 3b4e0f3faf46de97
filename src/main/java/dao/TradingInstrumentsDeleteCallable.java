/*
 * Deletes the trading-instruments rows for one account id in a single transaction, using the DAO's
 * shared per-account delete statement. The id is bound to the statement's only parameter before
 * the transaction starts. Whatever the outcome, the finally block releases the statement and
 * finishes the Sentry span when there is one.
 */
package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TradingInstrumentsDeleteCallable implements Callable {
    public final String accountId;
    public final TradingInstrumentsDaoImpl dao;

    public TradingInstrumentsDeleteCallable(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl, String str) {
        this.dao = tradingInstrumentsDaoImpl;
        this.accountId = str;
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
        SupportSQLiteStatement acquire = tradingInstrumentsDaoImpl.__preparedStmtOfDeleteForAccount.acquire();
        String str = this.accountId;
        // A null account id is bound as SQL NULL because the statement's bindString does not
        // accept null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        RoomDatabase database = tradingInstrumentsDaoImpl.__db;
        database.beginTransaction();
        Unit result;
        try {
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
            // Releasing after endTransaction lets the next call reuse the shared statement; that
            // call's bind overwrites the id bound here.
            tradingInstrumentsDaoImpl.__preparedStmtOfDeleteForAccount.release(acquire);
            if (iSpan != null) {
                iSpan.finish();
            }
        }
        return result;
    }
}
