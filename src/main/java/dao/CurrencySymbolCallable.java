package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import q1.t_2;

import s1.b_2;

import java.util.concurrent.Callable;

public final class CurrencySymbolCallable implements Callable {
    public final CurrencyDaoImpl dao;
    public final t_2 statement;

    public CurrencySymbolCallable(CurrencyDaoImpl currencyDaoImpl, t_2 queryStatement) {
        this.dao = currencyDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        // Stays null when no row matches or the symbol is NULL.
        String string = null;
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.CurrencyDao");
        } else {
            iSpan = null;
        }
        t_2 queryStatement = this.statement;
        Cursor query = b_2.b(this.dao.__db, queryStatement);
        try {
            try {
                if (query.moveToFirst()) {
                    // Column 0 is read by position; the query selects only displaySymbol.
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
            queryStatement.k();
            throw th;
        }
        // The span is finished as OK only on this path.
        query.close();
        if (iSpan != null) {
            iSpan.finish(SpanStatus.OK);
        }
        queryStatement.k();
        return string;
    }
}
