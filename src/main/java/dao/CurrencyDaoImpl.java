package dao;

import android.os.CancellationSignal;

import androidx.appcompat.widget.o_2;

import app.currency.cache.GetCurrenciesContinuation;

import q1.p_2;
import q1.t_2;

import java.util.ArrayList;

/**
 * Reads go through o_2.o with a new CancellationSignal; the list write goes through o_2.p.
 */
public final class CurrencyDaoImpl implements CurrencyDao {
    public final p_2 __db;
    public final CurrencyInsertionAdapter __insertionAdapterOfCurrencyEntity;

    public CurrencyDaoImpl(p_2 database) {
        this.__db = database;
        this.__insertionAdapterOfCurrencyEntity = new CurrencyInsertionAdapter(database);
        new CurrencyDeleteAllQuery(database);
    }

    @Override
    public final Object fetchInstruments(String str, DaoContinuation continuation) {
        // The first argument matches the number of ? placeholders: 1 here, 0 for the unfiltered
        // select below.
        t_2 create = t_2.g(1, "SELECT displaySymbol FROM currency_entity WHERE currencyCode = ? LIMIT 1");
        // A null code is bound as SQL NULL, and currencyCode = NULL is never true, so such a
        // lookup returns no row.
        if (str == null) {
            create.O(1);
        } else {
            create.v(1, str);
        }
        return o_2.o(this.__db, new CancellationSignal(), new CurrencySymbolCallable(this, create), continuation);
    }

    @Override
    public final Object fetchAccount(GetCurrenciesContinuation getCurrenciesContinuation) {
        t_2 create = t_2.g(0, "SELECT * FROM currency_entity");
        return o_2.o(this.__db, new CancellationSignal(), new CurrencyListCallable(this, create), getCurrenciesContinuation);
    }

    @Override
    public final Object saveInstruments(ArrayList arrayList, DaoContinuation continuation) {
        // The caller's list is handed to the callable as is, not copied.
        return o_2.p(this.__db, new CurrencyInsertCallable(this, arrayList), continuation);
    }
}
