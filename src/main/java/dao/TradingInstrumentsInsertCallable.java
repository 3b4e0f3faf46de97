/*
 * Inserts one trading-instruments entity through the DAO's insertion adapter inside a transaction,
 * under a Sentry child span when a parent span is active. The span is marked OK before the commit,
 * or INTERNAL_ERROR with the exception on failure. Either way, the finally block ends the
 * transaction and finishes the span.
 */
package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.model.TradingInstrumentsEntity;
import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class TradingInstrumentsInsertCallable implements Callable {
    public final TradingInstrumentsDaoImpl dao;
    public final TradingInstrumentsEntity instruments;

    public TradingInstrumentsInsertCallable(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl, TradingInstrumentsEntity tradingInstrumentsEntity) {
        this.dao = tradingInstrumentsDaoImpl;
        this.instruments = tradingInstrumentsEntity;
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
        RoomDatabase database = tradingInstrumentsDaoImpl.__db;
        database.beginTransaction();
        try {
            // If this insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the insert back.
            tradingInstrumentsDaoImpl.__insertAdapterOfTradingInstrumentsEntity.insert(this.instruments);
            database.setTransactionSuccessful();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            // Unit is the value CoroutinesRoom.execute hands back to the suspended caller on
            // success.
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                iSpan.setThrowable(e);
            }
            throw e;
        } finally {
            database.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
