/*
 * Stores each account's instrument list as one `trading_instruments` row, with the list held as
 * Gson JSON text and parsed back through JsonListParser on read. The constructor prepares the
 * insert adapter and both delete statements once per DAO. Each suspend method hands its work to
 * CoroutinesRoom.execute, whose boolean argument says whether the callable runs inside a
 * transaction. Reads take a pooled RoomSQLiteQuery, and the replace path goes through
 * withTransaction instead of execute.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json2.JsonListParser;
import app.model.TradingInstrumentsEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Hand-written Room implementation of TradingInstrumentsDao, written from its callables and TradingInstrumentsTransaction. */
public final class TradingInstrumentsDaoImpl implements TradingInstrumentsDao {
    public final RoomDatabase __db;
    public final JsonListParser converter = JsonListParser.INSTANCE;
    public final EntityInsertionAdapter<TradingInstrumentsEntity> __insertAdapterOfTradingInstrumentsEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteForAccount;

    public TradingInstrumentsDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfTradingInstrumentsEntity = new EntityInsertionAdapter<TradingInstrumentsEntity>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of
                // failing, so inserting an account that is already stored swaps its list.
                return "INSERT OR REPLACE INTO `trading_instruments` (`accountId`,`tradingInstrumentsList`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TradingInstrumentsEntity entity) {
                // Placeholders are 1-based, so 1 takes accountId and 2 the list as JSON text,
                // matching the column order in createQuery.
                statement.bindString(1, entity.getAccountId());
                statement.bindString(2, new Gson().toJson(entity.getTradingInstrumentsList()));
            }
        };
        // SharedSQLiteStatement reuses one compiled statement across calls instead of compiling
        // the SQL each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM trading_instruments";
            }
        };
        this.__preparedStmtOfDeleteForAccount = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // The single placeholder takes the account id, so only that account's row is
                // removed.
                return "DELETE FROM trading_instruments WHERE accountId = ?";
            }
        };
    }

    @Override
    public Object getAllInstruments(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trading_instruments", 0);
        // false runs the read outside a transaction, and the CancellationSignal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
                // The list is sized from the row count, and an empty table gives an empty list.
                List<TradingInstrumentsEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are read by position, which relies on SELECT * returning accountId
                    // first and the JSON list second.
                    result.add(new TradingInstrumentsEntity(cursor.getString(0), JsonListParser.INSTANCE.parseList(cursor.getString(1))));
                }
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        }, continuation);
    }

    @Override
    public Object insertInstrumentsTransaction(TradingInstrumentsEntity instruments, Continuation continuation) {
        // true makes the insert callable run inside its own transaction.
        return CoroutinesRoom.execute(__db, true, new TradingInstrumentsInsertCallable(this, instruments), continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new TradingInstrumentsDeleteAllCallable(this), continuation);
    }

    @Override
    public Object deleteForAccount(String accountId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new TradingInstrumentsDeleteCallable(this, accountId), continuation);
    }

    @Override
    public Object getInstrumentsForAccount(String accountId, Continuation continuation) {
        // LIMIT 1 caps the result at one row, and placeholder 1 takes the account id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trading_instruments WHERE accountId = ? LIMIT 1", 1);
        query.bindString(1, accountId);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new TradingInstrumentsQueryCallable(this, query), continuation);
    }

    @Override
    public Object replaceInstrumentsForAccount(TradingInstrumentsEntity instruments, Continuation continuation) {
        // The interface's body runs its delete and then its insert inside this one transaction, so
        // a failed insert leaves the account's previous row in place.
        return RoomDatabaseKt.withTransaction(__db, new TradingInstrumentsTransaction(this, instruments), continuation);
    }
}
