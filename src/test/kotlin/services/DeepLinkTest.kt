package services

import android.content.Context
import app.account.AccountDataUseCase
import app.config.SpaDataSource
import app.crypto.PbeStringCipher
import app.deeplink.DeepLinkHelper
import app.domain.usecase.UserAccessor
import app.preferences.AppPreferences
import app.profile.UserRepositoryContract
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.spa.ui.model.SpaAccountType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import labels.LabelHelper
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.StubRepository
import tradeurl.GetMt5TradeUrlUseCase
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(context.getSharedPreferences("JustMarket.pref", Context.MODE_PRIVATE))
    private val cipher = PbeStringCipher(context)
    private val bus = StubRepository()
    private var user: UserModel? = Gson().fromJson("{}", UserModel::class.java)
    private var account = Gson().fromJson("""{"platform":"mt4","accountNumber":"1001","server":"Demo-1"}""", Account::class.java)

    /** A stand-in of a repository interface: each call answered by name. */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val helper = DeepLinkHelper(
        LabelHelper(fake { null }, LocaleHelper(prefs)),
        GetMt5TradeUrlUseCase(fake<SpaDataSource> { Result.Success(MT5TradeUrlModel("https://demo.test/terminal", "https://real.test/terminal", "", false)) }),
        UserAccessor(fake<UserRepositoryContract> { user?.let { Result.Success(it) } ?: Result.Failure<UserModel>(errors = emptyMap()) }),
        AccountDataUseCase(fake { Result.Success(account) }),
        LocaleHelper(prefs), prefs, bus, cipher
    )

    private fun resolve(link: String): EventBusModel = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { bus.getEvents().first() } }
        helper.resolve(link, true)
        event.await()
    }

    @Test
    fun eachDeepLinkKindResolvesToItsEvent() {
        assertEquals(EventBusModel.OpenMt4App("1001", "Demo-1"), resolve("jm://openTrade?symbolName=EURUSD"))

        account = Gson().fromJson("""{"platform":"mt5","accountNumber":"2002","server":"Demo-5","serverType":"demo"}""", Account::class.java)
        Firebase.remoteConfig.setDefaultsAsync(mapOf("isOneSymbolChartEnabled" to true))
        assertEquals(EventBusModel.OpenTradingViewTerminal("EURUSD"), resolve("jm://openTrade?symbolName=EURUSD"))
        prefs.setTradingTerminalType(TradingTerminalType.MT5_TERMINAL)
        val terminal = resolve("jm://openTrade?symbolName=EURUSD") as EventBusModel.OpenMt5Terminal
        assertEquals("https://demo.test/terminal?mode=connect&theme=&lang=en&login=2002", terminal.url)

        val spa = (resolve("jm://spaOpen?navigateTo=trader_accounts_deposit_with_account_id&accountID=7&accountType=demo") as EventBusModel.OpenSpaPage).spaArgument
        assertEquals(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, spa.endpoint)
        assertEquals("7" to SpaAccountType.DEMO, spa.params?.accountId to spa.params?.accountType)
        val verify = (resolve("jm://openVerifySPA?step=2&fd=abc") as EventBusModel.OpenSpaPage).spaArgument
        assertEquals(listOf(SpaEndpointType.SPA_DESKTOP_VERIFICATION_FORM, "2", "abc"), listOf(verify.endpoint, verify.params?.step, verify.params?.fd))
        val direct = (resolve("jm://directSpaOpen?navigateTo=https%3A%2F%2Fspa.test%2Fbonus&titleScene=Bonus") as EventBusModel.OpenSpaPage).spaArgument
        assertEquals(listOf("https://spa.test/bonus", "Bonus"), listOf(direct.directUrl, direct.defaultTitle))
        assertTrue(resolve("jm://spaOpen?navigateTo=nowhere") is EventBusModel.ResolveDeepLinkFailed)

        assertEquals(EventBusModel.OpenExternalUrl("https://example.com/promo"), resolve("https://example.com/promo"))

        user = null
        val email = java.net.URLEncoder.encode(cipher.encrypt("jane@example.com"), "UTF-8")
        assertEquals(EventBusModel.OpenSignInPage("jane@example.com"), resolve("jm://auth?email=$email"))
    }
}
