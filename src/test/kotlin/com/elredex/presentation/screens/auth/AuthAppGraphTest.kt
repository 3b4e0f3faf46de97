package com.elredex.presentation.screens.auth

import android.os.Looper
import androidx.navigation.NavDirections
import app.auth.AuthApi
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.presentation.di.module.createAccountMainStoreModuleDefinition
import com.elredex.presentation.di.module.createAccountMainViewModuleDefinition
import com.elredex.presentation.di.module.linkSocialNetworkPageStoreModuleDefinition
import com.elredex.presentation.di.module.leverageStoreModuleDefinition
import com.elredex.presentation.di.module.leverageViewModuleDefinition
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageNews
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragmentDirections
import com.elredex.presentation.di.module.linkSocialNetworkPageViewModuleDefinition
import com.elredex.presentation.di.module.selectCountryPageViewModuleDefinition
import com.elredex.presentation.di.module.selectCountryStoreModuleDefinition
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
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeFragmentDirections
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainNews
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import currency.GetCurrencySymbolByCodeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import usecase.LinkSocialNetworkUseCase

/**
 * Auth screens' jobs through their stores over the app's own Koin graph (its repositories and use cases), against
 * the server stand-in: creating a trading account, linking a social network, picking a country.
 */
@RunWith(RobolectricTestRunner::class)
class AuthAppGraphTest : AuthScreenTest() {
    private val server = StubServer().apply { start() }

    /** The server answers on Apollo's threads: lets the main looper run until [done]. */
    private fun settle(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }

    @Before
    fun start() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // the feature module does not start these screens yet, nor the use-case module these two use cases
        getKoin().loadModules(listOf(module {
            factory { GetCurrencySymbolByCodeUseCase(get()) }; factory { LinkSocialNetworkUseCase(get()) }
            createAccountMainStoreModuleDefinition(); createAccountMainViewModuleDefinition()
            leverageStoreModuleDefinition(); leverageViewModuleDefinition()
            linkSocialNetworkPageStoreModuleDefinition(); linkSocialNetworkPageViewModuleDefinition()
            selectCountryStoreModuleDefinition(); selectCountryPageViewModuleDefinition()
        }))
        runBlocking { getKoin().get<AuthApi>().register(RegistrationModel("max@example.com", "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device")) }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRealAccountIsCreatedFromTheChosenTypeWithItsCurrencyAndThePickedLeverage() {
        // the choose-type screen as the app's feature module builds it
        val choose = ChooseAccountTypeViewModel(ChooseAccountTypeStore(context, getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get()))
        val opened = choose.newsOf(ChooseAccountTypeAction.OnScreenOpened(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL))
        settle { opened.isNotEmpty() }
        val types = opened.filterIsInstance<ChooseAccountTypeNews.SetupDataAndError>().single()
        assertEquals(listOf("Standard", "Pro"), types.listOfMt5AccountsTypes.map { it.accountTypeName })
        assertEquals(listOf("Standard"), types.listOfMt4AccountsTypes.map { it.accountTypeName })

        val clicked = choose.newsOf(ChooseAccountTypeAction.OnAccountTypeClicked("pro", "mt5", "live", false))
        settle { clicked.isNotEmpty() }
        val pro = clicked.filterIsInstance<ChooseAccountTypeNews.OpenNextScreenWithError>().single().navDirections as ChooseAccountTypeFragmentDirections.ChooseAccountTypeToCreateAccountMain
        assertEquals(R.id.createAccountMainFragment, graphTarget(R.id.chooseAccountTypeFragment, pro))

        val form: CreateAccountMainViewModel = getKoin().get()
        form.newsOf(CreateAccountMainAction.OnScreenOpened(pro.createAccountMainArguments, null))
        settle { form.stateFlow.value.leverageValue.isNotEmpty() }
        // the highest-priority currency, and the Pro type's highest leverage
        with(form.stateFlow.value) { assertEquals(listOf("USD", "$", "1:500"), listOf(currencyValue, currencySymbol, leverageValue)) }

        // the leverage picker opens with the type's leverages, and its pick comes back to the form as the child's result
        val toPicker = form.newsOf(CreateAccountMainAction.OnLeverageClicked).filterIsInstance<CreateAccountMainNews.OpenNextScreenAndHidePasswords>()
            .single().navDirections as CreateAccountMainFragmentDirections.CreateAccountToSelectLeverage
        assertEquals(R.id.leverageFragment, graphTarget(R.id.createAccountMainFragment, toPicker))
        val picker: LeverageViewModel = getKoin().get()
        picker.newsOf(LeverageAction.OnScreenOpened(toPicker.leverageArguments))
        assertEquals(listOf("500", "200", "100"), picker.stateFlow.value.listOfLeverages.map { it.leverageValue })
        val picked = picker.newsOf(LeverageAction.OnLeverageClicked(picker.stateFlow.value.listOfLeverages[1]))
            .filterIsInstance<LeverageNews.ComeBackWithResult>().single().selectedLeverage
        form.newsOf(CreateAccountMainAction.OnScreenOpened(pro.createAccountMainArguments, picked))
        settle { form.stateFlow.value.leverageValue == "1:200" }
        assertEquals("1:200", form.stateFlow.value.leverageValue)

        // a weak trading password is refused before anything is sent
        form.newsOf(CreateAccountMainAction.OnCreateClicked(mainPassword = "weak"))
        assertTrue(form.stateFlow.value.tradingPasswordErrorText.isNotEmpty())
        assertTrue(server.accounts.values.none { !it.demo })

        val done = form.newsOf(CreateAccountMainAction.OnCreateClicked(mainPassword = "Trade-pass1!"))
        settle { done.any { it is CreateAccountMainNews.OpenNextScreenAndHidePasswords } }
        val next = done.filterIsInstance<CreateAccountMainNews.OpenNextScreenAndHidePasswords>().single().navDirections as NavDirections
        assertEquals(R.id.createAccountFinalFragment, graphTarget(R.id.createAccountMainFragment, next))
        val real = server.accounts.values.single { !it.demo }
        assertEquals(listOf("1:200", "USD"), listOf(real.leverage, real.currency))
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
