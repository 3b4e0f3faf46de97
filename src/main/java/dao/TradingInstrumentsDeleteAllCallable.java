package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import q1.p_2;
import u1.f_2;
import zh.l_2;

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
        // The statement is taken with a() before c() and handed back with d() only after the
        // finally block.
        f_2 acquire = tradingInstrumentsDaoImpl.__preparedStmtOfDeleteAll.a();
        p_2 database = tradingInstrumentsDaoImpl.__db;
        database.c();
        l_2 result;
        try {
            // With no parameters bound, every row the statement matches is deleted.
            acquire.J();
            database.p();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            result = l_2.a;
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
        // Reached only on success; if J() or p() throws, d() is not called.
        tradingInstrumentsDaoImpl.__preparedStmtOfDeleteAll.d(acquire);
        return result;
    }
}
