/*
 * Registers a user through Apollo to get a token and a demo account, then builds
 * TradingInstrumentsRepositoryImpl over an authorized data source, an in-memory Room cache and an
 * InstrumentsGlobalObserver. setSelectedAccount is called before
 * initInstrumentsForSelectedAccount, which loads for that account. The loaded symbols are compared
 * with the server's and the cache's. A price update is then pushed to check that it reaches the
 * observer's model.
 */
package app.repository.instruments

import androidx.room.Room
import app.graphql.RegistrationTraderMutation
import app.instrument.mapper.InstrumentRecordMapper
import app.instrument.mapper.InstrumentResponseMapper
import app.instrument.mapper.TradingInstrumentCategoryRemoteMapper
import app.instruments.TradingInstrumentsCache
import app.trading.input.RegistrationTraderInput
import com.elredex.data.cache.db.JustMarketsDB
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.google.gson.Gson
import data.remote.apollo.ApolloDataSourceImpl
import globalobserver.InstrumentsGlobalObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The selected account's instruments from the server stand-in, kept in Room, with prices a tick updates. */
@RunWith(RobolectricTestRunner::class)
class TradingInstrumentsRepositoryTest {
    private val server = StubServer().apply { start() }
    /**
     * Each test instance gets its own empty in-memory database, closed in stop.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JustMarketsDB::class.java).allowMainThreadQueries().build()

    @After fun stop() { db.close(); server.stop() }

    @Test
    fun instrumentsLoadAndAreCachedForTheSelectedAccount_aTickUpdatesTheirPrice() = runBlocking {
        val apollo = ApolloClient.Builder().serverUrl(server.baseUrl).build()
        val token = apollo.mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = "i@example.com", password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken
        // single(): registration on this fresh server leaves exactly one account.
        val demo = server.accounts.values.single()
        // Account is made by a Gson round trip from a map, so only id and platform are set from
        // the JSON.
        val account = Gson().fromJson(Gson().toJson(mapOf("id" to demo.id, "platform" to "mt5")), Account::class.java)
        val cache = TradingInstrumentsCache(db.tradingInstrumentsDao(), InstrumentRecordMapper())
        val observer = InstrumentsGlobalObserver()
        val repository = TradingInstrumentsRepositoryImpl(
            ApolloDataSourceImpl(apollo.newBuilder().addHttpHeader("Authorization", "Bearer $token").build()),
            cache, TradingInstrumentCategoryRemoteMapper(), InstrumentResponseMapper(), observer
        )
        repository.setSelectedAccount(account)

        val loaded = (repository.initInstrumentsForSelectedAccount() as Result.Success).value
        // The loaded symbols must match the server's instrument keys, and the cache for the demo
        // id must hold the same set.
        assertEquals(server.instruments.keys, loaded.map { it.systemName }.toSet())
        assertEquals(loaded.map { it.systemName }.toSet(), cache.getTradingInstrumentsByAccountId(demo.id).map { it.systemName }.toSet())

        // Expects the first two figures to show up as ask 1.2 and bid 1.1.
        repository.updateInstrumentPrices(demo.id, "EURUSD", 1.2, 1.1, 5L)
        // The update is read from the observer's current model, not from the cache.
        val eurusd = observer.observerModel.value!!.instrumentsList.single { it.systemName == "EURUSD" }.instrumentPrices
        assertEquals(1.2 to 1.1, eurusd.currentAsk to eurusd.currentBid)
    }
}
