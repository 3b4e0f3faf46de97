package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.json2.JsonListParser;
import app.model.TradingInstrumentsEntity;

import q1.p_2;
import q1.t_2;

import s1.a_2;
import s1.b_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class TradingInstrumentsQueryCallable implements Callable {
    public final TradingInstrumentsDaoImpl dao;
    public final t_2 statement;

    public TradingInstrumentsQueryCallable(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl, t_2 queryStatement) {
        this.dao = tradingInstrumentsDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        // Stays null when the query returns no row.
        TradingInstrumentsEntity tradingInstrumentsEntity = null;
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TradingInstrumentsDao");
        } else {
            iSpan = null;
        }
        TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl = this.dao;
        p_2 database = tradingInstrumentsDaoImpl.__db;
        t_2 queryStatement = this.statement;
        Cursor query = b_2.b(database, queryStatement);
        try {
            try {
                int columnIndex = a_2.a(query, "accountId");
                int columnIndex2 = a_2.a(query, "tradingInstrumentsList");
                // Only the first row is read; any later rows are ignored.
                if (query.moveToFirst()) {
                    String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                    // Throws NullPointerException if converter is null; parseList itself is
                    // static.
                    tradingInstrumentsDaoImpl.converter.getClass();
                    // A NULL list column passes null to parseList, and any exception it throws
                    // marks the span INTERNAL_ERROR.
                    List parseList = JsonListParser.parseList(string2);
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
            queryStatement.k();
            throw th;
        }
        query.close();
        if (iSpan != null) {
            iSpan.finish(SpanStatus.OK);
        }
        queryStatement.k();
        return tradingInstrumentsEntity;
    }
}
