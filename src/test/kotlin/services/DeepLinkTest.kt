/*
 * Feeds links of each kind to DeepLinkResolver from the global Koin graph and reads the first
 * EventBusModel that EventBusHandler then emits. The user's state on a StubServer is built up in
 * order: signed out, then signed in with an MT5 demo account, then the MT5 terminal chosen on the
 * terminal screen, then an MT4 demo account created. The same openTrade link maps to a different
 * event at each step. SPA, direct-SPA, unknown-target and external links follow.
 */
package services

import account.repository.AccountRepository2
import app.crypto.StringCipher
import app.trading.input.TradingPlatform
import com.elredex.domain.model.account.CreateDemoAccountModel
import app.deeplink.DeepLinkResolver
import app.eventbus.EventBusHandler
import app.profile.UserRepositoryContract
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaAccountType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.signedIn

/** Each kind of deep link through the app's own resolver and event bus (its Koin graph), the user and account on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val server = StubServer().apply { start() }
    /**
     * A getter, so each use reads the global context as it is at that moment instead of one
     * captured at construction.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun stopServer() = server.stop()

    private fun resolve(link: String): EventBusModel = runBlocking {
        // Starting UNDISPATCHED subscribes to getEvents before resolve runs, so the emitted event
        // cannot be missed. withTimeout fails the test if nothing arrives within five seconds.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { koin.get<EventBusHandler>().getEvents().first() } }
        koin.get<DeepLinkResolver>().resolve(link, true)
        event.await()
    }

    @Test
    fun eachDeepLinkKindResolvesToItsEvent() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // The auth link carries the address encrypted with the app's own StringCipher and
        // URL-encoded for the query. The resolver is expected to decrypt it back to the plain
        // address.
        val email = koin.get<StringCipher>().encrypt("jane@example.com")
        // signed out: an auth link opens sign-in with its e-mail
        assertEquals(EventBusModel.OpenSignInPage("jane@example.com"), resolve("jm://auth?email=" + java.net.URLEncoder.encode(email, "UTF-8")))

        val account = server.signedIn("jane@example.com") // an MT5 demo account
        // Loads the newly signed-in user into the user repository before any openTrade link is
        // resolved.
        runBlocking { koin.get<UserRepositoryContract>().updateUserData() }
        // With only the MT5 demo account and no terminal chosen, openTrade opens the TradingView
        // terminal for the symbol.
        assertEquals(EventBusModel.OpenTradingViewTerminal("EURUSD"), resolve("jm://openTrade?symbolName=EURUSD"))
        // the MT5 terminal chosen on the app's own terminal screen
        withProfileScreen(R.id.changeTradingTerminalFragment) { _, fragment -> fragment.requireView().findViewById<android.view.View>(R.id.llMt5TerminalItemContainer)!!.performClick(); idle() }
        val terminal = resolve("jm://openTrade?symbolName=EURUSD") as EventBusModel.OpenMt5Terminal
        // After the MT5 terminal is chosen, the URL must end with the connect query, with an empty
        // theme and the account number as login.
        assertTrue(terminal.url, terminal.url.endsWith("?mode=connect&theme=&lang=en&login=${account.number}"))
        // an MT4 account opened (and so selected) as the create-account flow opens one: the MT4 app on it
        runBlocking { koin.get<AccountRepository2>().createDemoAccount(CreateDemoAccountModel(TradingPlatform.mt4, "standard4-usd-demo", "500", "Trade-pass1!", 10_000.0)) }
        // single() fails unless exactly one MT4 account exists after the creation call.
        val mt4 = server.accounts.values.single { it.platform == "mt4" }
        // With the MT4 account selected, openTrade opens the MT4 app with that account's number.
        assertEquals(EventBusModel.OpenMt4App(mt4.number, "127.0.0.1"), resolve("jm://openTrade?symbolName=EURUSD"))

        // navigateTo picks the endpoint; accountID and accountType become the page's params, with
        // "demo" mapped to SpaAccountType.DEMO.
        val spa = (resolve("jm://spaOpen?navigateTo=trader_accounts_deposit_with_account_id&accountID=7&accountType=demo") as EventBusModel.OpenSpaPage).spaArgument
        assertEquals(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, spa.endpoint)
        assertEquals("7" to SpaAccountType.DEMO, spa.params?.accountId to spa.params?.accountType)
        // step and fd are passed through unchanged as params of the verification form.
        val verify = (resolve("jm://openVerifySPA?step=2&fd=abc") as EventBusModel.OpenSpaPage).spaArgument
        assertEquals(listOf(SpaEndpointType.SPA_DESKTOP_VERIFICATION_FORM, "2", "abc"), listOf(verify.endpoint, verify.params?.step, verify.params?.fd))
        // navigateTo here is a percent-encoded URL, decoded into directUrl, and titleScene becomes
        // the default title.
        val direct = (resolve("jm://directSpaOpen?navigateTo=https%3A%2F%2Fspa.test%2Fbonus&titleScene=Bonus") as EventBusModel.OpenSpaPage).spaArgument
        assertEquals(listOf("https://spa.test/bonus", "Bonus"), listOf(direct.directUrl, direct.defaultTitle))
        // An SPA target the resolver does not know gives ResolveDeepLinkFailed instead of a page.
        assertTrue(resolve("jm://spaOpen?navigateTo=nowhere") is EventBusModel.ResolveDeepLinkFailed)

        // A plain https link that is not in the app's scheme opens as an external URL.
        assertEquals(EventBusModel.OpenExternalUrl("https://example.com/promo"), resolve("https://example.com/promo"))
    }
}
