/*
 * Serves the currency table through Room coroutines with three operations: a display-symbol lookup
 * by currency code, a read of all rows, and a batch insert. Each method builds a query or a
 * callable and hands it to CoroutinesRoom.execute, which suspends on the caller's continuation.
 * The callables reach back into the public database and adapter fields to do the work.
 */
package dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class CurrencyDaoImpl implements InstrumentsSource {
    public final RoomDatabase __db;
    public final CurrencyInsertionAdapter __insertionAdapterOfCurrencyEntity;

    public CurrencyDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCurrencyEntity = new CurrencyInsertionAdapter(database);
        new CurrencyDeleteAllQuery(database);
    }

    @Override
    public final Object fetchInstruments(String str, Continuation continuation) {
        // The pooled query takes one argument; the callable releases it after reading, so each
        // call acquires a fresh one.
        RoomSQLiteQuery create = RoomSQLiteQuery.acquire("SELECT displaySymbol FROM currency_entity WHERE currencyCode = ? LIMIT 1", 1);
        if (str == null) {
            create.bindNull(1);
        } else {
            create.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new CurrencySymbolCallable(this, create), continuation);
    }

    @Override
    public final Object fetchAccount(Continuation getCurrenciesContinuation) {
        RoomSQLiteQuery create = RoomSQLiteQuery.acquire("SELECT * FROM currency_entity", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new CurrencyListCallable(this, create), getCurrenciesContinuation);
    }

    @Override
    public final Object saveInstruments(java.util.List arrayList, Continuation continuation) {
        // The true flag marks the work as transactional for Room's scheduling; the callable itself
        // opens the transaction.
        return CoroutinesRoom.execute(this.__db, true, new CurrencyInsertCallable(this, arrayList), continuation);
    }
}
