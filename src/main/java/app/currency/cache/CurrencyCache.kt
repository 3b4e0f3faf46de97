/*
 * Adapts InstrumentsSource to CurrencyLocalDataSource, copying code, symbol and precision field by
 * field: reads come from fetchAccount as CurrencyModel, and writes go to saveInstruments as
 * CurrencyEntity.
 */
package app.currency.cache

import dao.InstrumentsSource
import app.mapper.UserRepository
import app.model.CurrencyEntity
import com.elredex.domain.model.currency.CurrencyModel

class CurrencyCache(private val currencyDao: InstrumentsSource, private val currencyEntityMapper : UserRepository) : CurrencyLocalDataSource{
    /**
     * Passes input straight through and returns the source's result untyped.
     */
    override suspend fun getCurrency(input:String): Any? = currencyDao.fetchInstruments(input)

    override suspend fun getCurrencies(): List<CurrencyModel> = currencyDao.fetchAccount().map {
        CurrencyModel(it.currencyCode, it.displaySymbol, it.precision)
    }

    override suspend fun saveCurrencies(currencies: List<CurrencyModel>) {
        currencyDao.saveInstruments(currencies.map { CurrencyEntity(it.currencyCode, it.displaySymbol, it.precision) })
    }
}
