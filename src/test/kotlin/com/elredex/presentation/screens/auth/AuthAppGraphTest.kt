package com.elredex.presentation.screens.auth

import android.os.Looper
import java.time.Duration
import account.repository.AccountRepository2
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeFragmentArgs
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import app.auth.AuthApi
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews
import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import app.trading.input.AccountType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import app.account.GetAccountReferencesUseCase
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragmentArgs
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument

/**
 * Auth screens' jobs over the app's own Koin graph (its screens, repositories and use cases), against the server
 * stand-in: creating a trading account through its screens from the nav graph, linking a social network, picking a country.
 */
@RunWith(RobolectricTestRunner::class)
class AuthAppGraphTest : AuthScreenTest() {
    private val server = StubServer().apply { start() }

    /** The server answers on Apollo's threads: lets the main looper run until [done]. */
    private fun settle(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }

    @Before
    fun start() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        runBlocking { getKoin().get<AuthApi>().register(RegistrationModel("max@example.com", "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device")) }
    }

    @After
    fun stopServer() {
        // an activity left alive stays among AppCompat's delegates, which a later test's night mode change recreates
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        server.stop()
    }

    private lateinit var controller: org.robolectric.android.controller.ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity
    private val nav get() = activity.supportFragmentManager.primaryNavigationFragment!!.findNavController()
    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun RecyclerView.rows(text: Int) = (0 until childCount).map { getChildAt(it) }.associateBy { it.findViewById<TextView>(text)!!.text.toString() }
    /** Lays the screen out as a window would and lets the main looper run, until [done]. */
    private fun waitFor(done: () -> Boolean) = settle {
        activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000) }
        shadowOf(Looper.getMainLooper()).idle(); done()
    }
    /** Opens choose-type from the nav graph as the main page does, and taps the MT5 account type [name]: the form opens with its references. */
    private fun openAt(start: Int, args: android.os.Bundle) {
        runBlocking { getKoin().get<AccountRepository2>().getAccount() } // the main page has loaded the user's accounts
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup()
        activity = controller.get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(start) }, args)
    }
    private fun openFormFor(type: ChooseAccountType, name: String) {
        openAt(R.id.chooseAccountTypeFragment, ChooseAccountTypeFragmentArgs(type).toBundle())
        waitFor { activity.findViewById<RecyclerView>(R.id.rvListOfAccountTypes)?.childCount == 2 }
        val types = view<RecyclerView>(R.id.rvListOfAccountTypes).rows(R.id.tvAccountType)
        assertEquals(setOf("Standard", "Pro"), types.keys)
        types.getValue(name).performClick()
        waitFor { nav.currentDestination?.id == R.id.createAccountMainFragment && text(R.id.tvLeverage).isNotEmpty() }
    }
    private fun create() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one tap in 600 ms
        view<View>(R.id.tvCreateAccount).performClick()
    }

    @Test
    fun aRealAccountIsOpenedThroughTheCreateAccountScreensFromTheNavGraph() {
        openFormFor(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL, "Pro")
        // the highest-priority currency, and the Pro type's highest leverage
        assertEquals(listOf("USD", "1:500"), listOf(text(R.id.tvCurrency), text(R.id.tvLeverage)))

        // the currency and leverage pickers open with the type's choices, and the pick comes back to the form
        view<View>(R.id.tvCurrency).performClick()
        waitFor { nav.currentDestination?.id == R.id.currencyFragment && activity.findViewById<RecyclerView>(R.id.rvListOfCurrencies)?.childCount == 2 }
        val currencies = view<RecyclerView>(R.id.rvListOfCurrencies).rows(R.id.tvText)
        assertEquals(setOf("USD ($)", "EUR (€)"), currencies.keys)
        currencies.getValue("EUR (€)").performClick()
        waitFor { nav.currentDestination?.id == R.id.createAccountMainFragment && text(R.id.tvCurrency) == "EUR" }
        view<View>(R.id.tvLeverage).performClick()
        waitFor { activity.findViewById<RecyclerView>(R.id.rvListOfLeverages)?.childCount == 3 }
        val leverages = view<RecyclerView>(R.id.rvListOfLeverages).rows(R.id.tvText)
        assertEquals(setOf("1:500", "1:200", "1:100"), leverages.keys)
        leverages.getValue("1:200").performClick()
        waitFor { nav.currentDestination?.id == R.id.createAccountMainFragment && text(R.id.tvLeverage) == "1:200" }
        assertEquals("EUR", text(R.id.tvCurrency))

        // a weak trading password is refused before anything is sent
        view<TextView>(R.id.etTradePassword).text = "weak"
        create()
        waitFor { view<TextInputLayout>(R.id.tilTradePasswordLayout).error != null }
        assertTrue(view<TextInputLayout>(R.id.tilTradePasswordLayout).error!!.isNotEmpty())
        assertTrue(server.accounts.values.none { !it.demo })

        view<TextView>(R.id.etTradePassword).text = "Trade-pass1!"
        create()
        waitFor { nav.currentDestination?.id == R.id.createAccountFinalFragment && text(R.id.tvAccountNumberValue).isNotEmpty() }
        val real = server.accounts.values.single { !it.demo && !it.wallet }
        assertEquals(listOf("200", "EUR"), listOf(real.leverage, real.currency))
        // the final screen shows the opened account
        assertEquals(real.number, text(R.id.tvAccountNumberValue))
        view<View>(R.id.tvActionButton).performClick()
        waitFor { nav.currentDestination?.id != R.id.createAccountFinalFragment }
        // its button leads a user who has not given personal data to the verification stub, to deposit into the new account
        assertEquals(R.id.verificationStubScreenFragment, nav.currentDestination?.id)
        val stub = nav.currentBackStackEntry!!.arguments!!.getParcelable<VerificationStubScreenArgument>("verificationStubScreenArgument")!!
        assertEquals(listOf<Any>(real.id, SpaRemoteScenario.DEPOSIT), listOf(stub.accountId, stub.spaRemoteScenario))
    }

    @Test
    fun aDemoAccountOpensWithTheTypedBalanceAndTheLeveragesItAllows() {
        openFormFor(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO, "Standard")
        // a demo balance above a leverage's threshold takes the leverage off the picker's list
        view<TextView>(R.id.etBalance).text = "2000"
        view<View>(R.id.tvLeverage).performClick()
        waitFor { nav.currentDestination?.id == R.id.leverageFragment && activity.findViewById<RecyclerView>(R.id.rvListOfLeverages)?.childCount != 0 }
        val leverages = view<RecyclerView>(R.id.rvListOfLeverages).rows(R.id.tvText)
        assertEquals(setOf("1:100", "1:200"), leverages.keys)
        leverages.getValue("1:200").performClick()
        waitFor { nav.currentDestination?.id == R.id.createAccountMainFragment && text(R.id.tvLeverage) == "1:200" }
        view<TextView>(R.id.etTradePassword).text = "Trade-pass1!"
        create()
        waitFor { nav.currentDestination?.id == R.id.createAccountFinalFragment && text(R.id.tvAccountNumberValue).isNotEmpty() }
        val demo = server.accounts.values.single { it.demo && it.balance == 2000.0 }
        assertEquals(listOf(demo.number, "200"), listOf(text(R.id.tvAccountNumberValue), demo.leverage))

        // a demo account's button opens trading: with the app's default terminal (the MT5 web terminal not chosen), the main page
        view<View>(R.id.tvActionButton).performClick()
        waitFor { nav.currentDestination?.id == R.id.mainPageFragment }
        assertEquals(R.id.mainPageFragment, nav.currentDestination?.id)
    }

    @Test
    fun aWelcomeAccountOpensOnlyWithTheCodeSentToThePhone() {
        // the form as choose-type opens it for the welcome type (once the user's personal data is filled), with its references
        val refs = runBlocking { getKoin().get<GetAccountReferencesUseCase>().getAccountReferences(AccountReferenceModel("welcome", "mt4", "live")) } as Result.Success
        openAt(R.id.createAccountMainFragment, CreateAccountMainFragmentArgs(CreateAccountMainArgument(refs.value, "mt4", "live", isWelcomeAccount = true)).toBundle())
        waitFor { text(R.id.tvLeverage).isNotEmpty() }
        view<TextView>(R.id.etPhone).text = "+357 99 123456"
        view<TextView>(R.id.etTradePassword).text = "Trade-pass1!"
        create()
        waitFor { nav.currentDestination?.id == R.id.confirmCodeFragment }
        val (phone, code) = server.welcomePincodes.values.single()
        assertEquals("+357 99 123456", phone)

        fun confirm(digits: String) {
            listOf(R.id.etCodeOne, R.id.etCodeTwo, R.id.etCodeThree, R.id.etCodeFour).forEachIndexed { i, id -> view<TextView>(id).text = digits[i].toString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view<View>(R.id.tvConfirm).performClick()
        }
        // a wrong code is refused: the code boxes are marked and no account is opened
        confirm(if (code == "1111") "2222" else "1111")
        waitFor { view<View>(R.id.etCodeOne).isActivated }
        assertTrue(view<View>(R.id.etCodeOne).isActivated)
        assertEquals(R.id.confirmCodeFragment, nav.currentDestination?.id)
        assertTrue(server.accounts.values.none { !it.demo })

        confirm(code)
        waitFor { nav.currentDestination?.id == R.id.createAccountFinalFragment && text(R.id.tvAccountNumberValue).isNotEmpty() }
        val welcome = server.accounts.values.single { !it.demo }
        assertEquals(listOf(true, welcome.number), listOf(welcome.welcome, text(R.id.tvAccountNumberValue)))
    }

    @Test
    fun linkSocialNetworkSignsInWithThePasswordAndLinksGoogleOnTheServer() {
        val google = SignInSocialNetworkModel("max@example.com", AccountType.google_oauth2, "google-id", null, "device")
        fun googleLinked() = (runBlocking { getKoin().get<AuthApi>().signInWithSocialNetwork(google) } as Result.Success).value.isSocialNetworkLinked
        assertEquals(false, googleLinked())

        val link: LinkSocialNetworkPageViewModel = getKoin().get()
        val news = link.newsOf(LinkSocialNetworkPageAction.OnScreenOpened(SocialNetworkType.GOOGLE),
            LinkSocialNetworkPageAction.OnLinkAccountClicked(LinkSocialNetworkPageArguments("max@example.com", SocialNetworkType.GOOGLE, googleCode = "code-1"), "Secret-pass1!"))
        settle { news.any { it is LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError } }
        val next = news.filterIsInstance<LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError>().single().navDirections!!
        assertEquals(R.id.createPinFragment, graphTarget(R.id.linkSocialNetworkPageFragment, next))
        // the server links the account: Google sign-in now finds the user
        assertEquals(true, googleLinked())
    }

    @Test
    fun selectCountryListsTheServersCountriesSearchesByPrefixAndHandsThePickBack() {
        val select: SelectCountryPageViewModel = getKoin().get()
        select.newsOf(SelectCountryPageAction.OnScreenOpened)
        settle { select.stateFlow.value.listOfCountries.isNotEmpty() }
        // a country the server offers no licence in is not offered
        assertEquals(listOf("Cyprus", "Mauritius"), select.stateFlow.value.listOfCountries.map { it.name })

        select.newsOf(SelectCountryPageAction.OnSearchTextChanged("ma"))
        val mauritius = select.stateFlow.value.listOfCountries.single()
        assertEquals("MU", mauritius.code)
        assertEquals(listOf(SelectCountryPageNews.ComeBackWithSelectedCountry(mauritius)), select.newsOf(SelectCountryPageAction.OnCountryClicked(mauritius)))
    }
}
