/*
 * Builds the config repository by hand over a fresh StubServer and an in-memory Room database,
 * runs the download use case, then checks what ends up in the translation cache and the
 * preferences. The same TranslationCache instance goes both into ConfigRemote and into the
 * repository, so what the download writes is what the later lookups read. After the download, the
 * test reads the trade URL and the page links that the repository builds from the fetched config.
 * It ends with a second download that must leave the cache at one entry.
 */
package app.config

import app.analytics.AnalyticsDispatcher
import app.config2.ConfigRemote
import app.mapper.ConfigMapper
import app.preferences.AppPreferences
import app.translation2.ProfileSource
import app.translation2.TranslationMapper
import androidx.room.Room
import cache.translation.TranslationCache
import com.apollographql.apollo3.ApolloClient
import com.elredex.data.cache.db.JustMarketsDB
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import config.DownloadConfigUseCase
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The mobile config job (DownloadConfigUseCase → ConfigRepository → ConfigRemote) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigStandInTest {
    private val server = StubServer().apply { start() }
    /**
     * allowMainThreadQueries lets the DAO run under runBlocking on the test thread without Room
     * rejecting main-thread access; each test instance gets its own empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JustMarketsDB::class.java)
        .allowMainThreadQueries().build()

    /**
     * Stopping the server and closing the database after each test keeps ports and database state
     * from carrying into the next test.
     */
    @After fun stop() { server.stop(); db.close() }

    @Test
    fun configDownloaded_translationsCached_linksBuilt() = runBlocking {
        val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0))
        val locale = LocaleHelper(prefs)
        val cache = TranslationCache(db.translationsDao(), ProfileSource())
        val repository = ConfigRepository(prefs, ConfigRemote(ApolloClient.Builder().serverUrl(server.baseUrl).build(), locale, cache),
            cache, TranslationMapper(), ConfigMapper(), AnalyticsDispatcher(emptyList()), locale)
        // The download has to come first, because the translation, chat key and links asserted
        // below are only there after it succeeds.
        assertTrue(DownloadConfigUseCase(repository).download(Unit) is Result.Success)
        assertEquals("Sign in", cache.getTranslationByLocale("en")!!.translations["mobile.welcome.sign_in"])
        // the chat licence the profile menu and the blocked-user screen open the chat with
        assertEquals(server.livechatLicence, prefs.getChatKey())

        val mt5 = (repository.getMt5TradeUrl() as Result.Success).value
        // The trade URL is expected on plain http at the server's own port.
        assertEquals("http://127.0.0.1:${server.port}/mt5/demo", mt5.mt5DemoTradeUrl)
        val deposit = SpaArgument("Deposit", SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT,
            params = SpaParams(accountId = "42", remoteScenario = SpaRemoteScenario.DEPOSIT))
        // The account id appears both in the path and in target-account-id, and scenario comes
        // from SpaRemoteScenario.DEPOSIT; this link is expected on https while the trade URL above
        // is http on the same port.
        assertEquals("https://127.0.0.1:${server.port}/trader/accounts/deposit/42?scenario=deposit&target-account-id=42",
            (repository.getLinkForSpa(deposit) as Result.Success).value)
        // every page the app opens by key has its link
        SpaEndpointType.values().filter { it != SpaEndpointType.UNKNOWN }.forEach { assertTrue(it.name, repository.getLinkForSpa(SpaArgument("", it)) is Result.Success) }
        assertEquals("https://127.0.0.1:${server.port}/faq/partnership", (repository.getLinkForSpa(SpaArgument("", SpaEndpointType.SPA_FAQ)) as Result.Success).value)

        // a second download sends the cached time; the server has nothing newer and the cache stays
        assertTrue(repository.downloadAndSaveConfig() is Result.Success)
        // Still one cached translation set after two downloads, so the second download must not
        // add another row.
        assertEquals(1, cache.getTranslations().size)
    }
}
