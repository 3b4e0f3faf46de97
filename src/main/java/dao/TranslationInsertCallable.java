/*
 * Inserts a list of translation entities through the DAO's shared insertion adapter in one
 * transaction, so either all rows are kept or none are. A Sentry child span covers the work when a
 * parent span is active. The span is marked OK before the commit, or INTERNAL_ERROR with the
 * exception on failure, and is finished after the transaction ends.
 */
package dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TranslationInsertCallable implements Callable {
    public final TranslationDaoImpl dao;
    public final List translations;

    /**
     * The constructor takes an ArrayList and the field holds it as a List; the list is kept as
     * passed, not copied.
     */
    public TranslationInsertCallable(TranslationDaoImpl translationDaoImpl, ArrayList arrayList) {
        this.dao = translationDaoImpl;
        this.translations = arrayList;
    }

    @Override
    public final Object call() {
        ISpan iSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpan = span.startChild("db", "com.elredex.data.cache.db.dao.TranslationDao");
        } else {
            iSpan = null;
        }
        TranslationDaoImpl translationDaoImpl = this.dao;
        RoomDatabase database = translationDaoImpl.__db;
        database.beginTransaction();
        try {
            translationDaoImpl.__insertionAdapterOfTranslationEntity.insert(this.translations);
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
            database.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }
}
