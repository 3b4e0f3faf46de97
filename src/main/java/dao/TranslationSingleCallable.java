package dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.json2.JsonMapParser;
import app.model.TranslationEntity;

import q1.p_2;
import q1.t_2;

import s1.a_2;
import s1.b_2;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class TranslationSingleCallable implements Callable {
    public final TranslationDaoImpl dao;
    public final t_2 statement;

    public TranslationSingleCallable(TranslationDaoImpl translationDaoImpl, t_2 queryStatement) {
        this.dao = translationDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        // Stays null when the query returns no row.
        TranslationEntity translationEntity = null;
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TranslationDao");
        } else {
            iSpan = null;
        }
        TranslationDaoImpl translationDaoImpl = this.dao;
        p_2 database = translationDaoImpl.__db;
        t_2 queryStatement = this.statement;
        Cursor query = b_2.b(database, queryStatement);
        try {
            try {
                int columnIndex = a_2.a(query, "locale");
                int columnIndex2 = a_2.a(query, "translationModifiedTime");
                int columnIndex3 = a_2.a(query, "translationsMap");
                // Only the first row is mapped; later rows are ignored.
                if (query.moveToFirst()) {
                    String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    // Primitive int with no isNull check, unlike the two text columns.
                    int i = query.getInt(columnIndex2);
                    String string2 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                    // Throws NullPointerException if converter is null before parsing.
                    translationDaoImpl.converter.getClass();
                    // A NULL map column passes null to parseMap; any exception it throws marks the
                    // span INTERNAL_ERROR.
                    HashMap parseMap = JsonMapParser.parseMap(string2);
                    translationEntity = new TranslationEntity(string, i, parseMap);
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
        return translationEntity;
    }
}
