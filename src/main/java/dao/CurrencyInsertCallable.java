/*
 * Inserts a list of currency entities in one database transaction and records the work as a Sentry
 * child span when a span is active on the current scope. The list goes through the DAO's shared
 * insertion adapter. If any row fails, the transaction ends without being marked successful, so
 * none of the rows are kept, and the span records the error.
 */
package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CurrencyInsertCallable implements Callable {
    public final CurrencyDaoImpl dao;
    public final List currencies;

    public CurrencyInsertCallable(CurrencyDaoImpl currencyDaoImpl, List arrayList) {
        this.dao = currencyDaoImpl;
        this.currencies = arrayList;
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
        CurrencyDaoImpl currencyDaoImpl = this.dao;
        RoomDatabase database = currencyDaoImpl.__db;
        database.beginTransaction();
        try {
            currencyDaoImpl.__insertionAdapterOfCurrencyEntity.insert(this.currencies);
            database.setTransactionSuccessful();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                iSpan.setThrowable(e);
            }
            throw e;
        } finally {
            // endTransaction runs before the span finishes, so the span's duration covers the
            // commit or the rollback.
            database.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
