/*
 * Round-trips entities through the Room database's DAOs on an in-memory instance. Currencies and
 * translations are saved and read back. Per-account instrument lists are inserted, replaced and
 * deleted. A country row goes in through CountryInsertionAdapter and is read with a raw query.
 * JUnit builds a new test instance for each method, so each test gets its own database, which
 * close() shuts afterwards.
 */
package dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.model.CountryEntity
import app.model.CurrencyEntity
import app.model.TradingInstrumentEntity
import app.model.TradingInstrumentsEntity
import app.model.TranslationEntity
import com.elredex.data.cache.db.JustMarketsDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written Room database (JustMarketsDB_Impl) and its DAOs, round trips. */
@RunWith(RobolectricTestRunner::class)
class JustMarketsDbTest {
    /**
     * In-memory, so no rows carry over between tests. allowMainThreadQueries lets the blocking
     * calls, such as db.query and the adapter insert, run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JustMarketsDB::class.java)
        .allowMainThreadQueries().build()

    /**
     * Releases the in-memory store and clears the global Koin context between tests.
     */
    @After fun close() { db.close(); org.koin.core.context.stopKoin() }

    @Test
    fun currenciesAndTranslationsRoundTrip() = runBlocking {
        val currencies = db.currencyDao()
        // BTC has a null third field, so a nullable column is round-tripped as well.
        currencies.saveInstruments(listOf(CurrencyEntity("USD", "$", 2), CurrencyEntity("BTC", "₿", null)))
        // fetchInstruments looks up by code and returns only the symbol string: "USD" gives "$",
        // and a code never saved ("EUR") gives null.
        assertEquals("$", currencies.fetchInstruments("USD"))
        assertNull(currencies.fetchInstruments("EUR"))
        // Compared as sets, so the order of rows the query returns does not matter.
        assertEquals(setOf(CurrencyEntity("USD", "$", 2), CurrencyEntity("BTC", "₿", null)), currencies.fetchAccount().toSet())

        val translations = db.translationsDao()
        translations.insertTranslations(listOf(TranslationEntity("en", 7, hashMapOf("mobile.a" to "A"))))
        // A second insert for the same locale "en" overwrites the first instead of adding a row.
        // The read therefore returns version 8 with "B", and exactly one row remains.
        translations.insertTranslations(listOf(TranslationEntity("en", 8, hashMapOf("mobile.a" to "B"))))
        assertEquals(TranslationEntity("en", 8, hashMapOf("mobile.a" to "B")), translations.getTranslation("en"))
        assertEquals(1, translations.getAllTranslations().size)
    }

    @Test
    fun instrumentsReplacedPerAccount() = runBlocking {
        val dao = db.tradingInstrumentsDao()
        // Only the name changes between calls; it fills the first two fields and every other field
        // is fixed.
        fun instrument(name: String) = TradingInstrumentEntity(name, name, "fx", null, 5, 0.01, 100.0, 0.01, null, 1,
            null, "EUR", "USD", "USD", 0, 0, 100000.0, 0, 1.0, 4, null)
        dao.insertInstrumentsTransaction(TradingInstrumentsEntity("a1", listOf(instrument("EURUSD"))))
        dao.insertInstrumentsTransaction(TradingInstrumentsEntity("a2", listOf(instrument("BTCUSD"))))
        // Replacing a1's list removes EURUSD and stores GBPUSD and USDJPY in the given order. a2's
        // row is left as it was.
        dao.replaceInstrumentsForAccount(TradingInstrumentsEntity("a1", listOf(instrument("GBPUSD"), instrument("USDJPY"))))
        assertEquals(listOf("GBPUSD", "USDJPY"), dao.getInstrumentsForAccount("a1")!!.tradingInstrumentsList.map { it.systemName })
        // Counts per-account rows (a1 and a2), not instruments; three instruments are stored in
        // all.
        assertEquals(2, dao.getAllInstruments().size)
        dao.deleteForAccount("a2")
        assertNull(dao.getInstrumentsForAccount("a2"))
    }

    @Test
    fun countryInsertBindsTheEntity() {
        val country = CountryEntity().apply { name = "Cyprus"; code = "CY"; phonePrefix = "+357" }
        // Inserts without setting an id or a mask, so the database supplies the id.
        CountryInsertionAdapter(db).insert(country)
        db.query("SELECT id, name, code, phonePrefix, mask FROM country", null).use {
            it.moveToFirst()
            // Columns 0 to 3 are read as strings. The first row in the empty table is expected to
            // get id "1", and the unset mask reads back as null.
            assertEquals(listOf("1", "Cyprus", "CY", "+357"), (0..3).map(it::getString))
            assertNull(it.getString(4))
        }
    }
}
