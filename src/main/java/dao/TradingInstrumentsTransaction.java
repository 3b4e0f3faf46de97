/*
 * Adapts the interface's default replaceInstrumentsForAccount into a one-argument function whose
 * only argument is the coroutine continuation. The DAO and entity are captured up front, and the
 * suspending call runs when the function is invoked.
 */
package dao;

import kotlin.coroutines.Continuation;
import app.model.TradingInstrumentsEntity;
import kotlin.jvm.functions.Function1;

public final class TradingInstrumentsTransaction implements Function1 {
    public final TradingInstrumentsDaoImpl dao;
    public final TradingInstrumentsEntity instruments;

    public TradingInstrumentsTransaction(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl, TradingInstrumentsEntity tradingInstrumentsEntity) {
        this.dao = tradingInstrumentsDaoImpl;
        this.instruments = tradingInstrumentsEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        return TradingInstrumentsDao.DefaultImpls.replaceInstrumentsForAccount(this.dao, this.instruments, (Continuation) obj);
    }
}
