/*
 * Contract for local currency storage: lookup by string, list all, and bulk save.
 */
package app.currency.cache

import com.elredex.domain.model.currency.CurrencyModel

interface CurrencyLocalDataSource {
    suspend fun getCurrency(input: String): Any?
    suspend fun getCurrencies(): List<CurrencyModel>
    suspend fun saveCurrencies(currencies:List<CurrencyModel>)
}
