package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import q1.p_2;
import u1.f_2;
import zh.l_2;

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
        // The statement is acquired and bound before c(), outside the try.
        f_2 acquire = tradingInstrumentsDaoImpl.__preparedStmtOfDeleteForAccount.a();
        String str = this.accountId;
        // A null accountId is bound as NULL at index 1 rather than as a string.
        if (str == null) {
            acquire.O(1);
        } else {
            acquire.v(1, str);
        }
        p_2 database = tradingInstrumentsDaoImpl.__db;
        database.c();
        l_2 result;
        try {
            acquire.J();
            // Reached only when J() did not throw.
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
        // Runs only after a successful delete; an exception skips it.
        tradingInstrumentsDaoImpl.__preparedStmtOfDeleteForAccount.d(acquire);
        return result;
    }
}
