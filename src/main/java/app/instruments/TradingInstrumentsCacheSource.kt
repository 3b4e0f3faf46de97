/*
 * Declares the suspend operations of a per-account instrument cache: clear it, save or update one
 * account's list, and read that list back by account id.
 */
package app.instruments

import com.elredex.domain.model.account.AccountInstrumentModel

interface TradingInstrumentsCacheSource {
    suspend fun clear()

    suspend fun saveInstruments(
        accountId: String,
        instruments: ArrayList<AccountInstrumentModel>
    )

    suspend fun updateInstruments(
        accountId: String,
        instruments: ArrayList<AccountInstrumentModel>
    )

    suspend fun getTradingInstrumentsByAccountId(accountId: String): List<AccountInstrumentModel>
}
