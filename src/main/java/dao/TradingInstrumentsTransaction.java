package dao;

import di.d_2;
import app.model.TradingInstrumentsEntity;
import app.function.l_2;

/**
 * invoke casts its argument to d_2, so any other type throws ClassCastException.
 */
public final class TradingInstrumentsTransaction implements l_2 {
    public final TradingInstrumentsDaoImpl dao;
    public final TradingInstrumentsEntity instruments;

    public TradingInstrumentsTransaction(TradingInstrumentsDaoImpl tradingInstrumentsDaoImpl, TradingInstrumentsEntity tradingInstrumentsEntity) {
        this.dao = tradingInstrumentsDaoImpl;
        this.instruments = tradingInstrumentsEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Delegates to the DAO's default replaceInstrumentsForAccount with the stored entity.
        return TradingInstrumentsDao.DefaultImpls.replaceInstrumentsForAccount(this.dao, this.instruments, (d_2) obj);
    }
}
