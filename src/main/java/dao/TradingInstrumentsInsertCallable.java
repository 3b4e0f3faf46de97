package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.model.TradingInstrumentsEntity;
import zh.l_2;

import q1.p_2;

import java.util.concurrent.Callable;

/**
 * Inserts one TradingInstrumentsEntity, with the same c(), p(), k() order as the list inserts.
 */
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
        p_2 database = tradingInstrumentsDaoImpl.__db;
        // c() runs before the try so that k() in finally always follows it.
        database.c();
        try {
            // f() takes the single entity, where the list inserts use g().
            tradingInstrumentsDaoImpl.__insertAdapterOfTradingInstrumentsEntity.f(this.instruments);
            // Skipped when the insert throws.
            database.p();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            return l_2.a;
        } catch (Exception e) {
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                iSpan.setThrowable(e);
            }
            throw e;
        } finally {
            database.k();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
