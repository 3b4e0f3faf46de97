package com.elredex.presentation.screens.auth

import android.os.Looper
import androidx.navigation.NavDirections
import app.auth.AuthApi
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.presentation.di.module.createAccountMainStoreModuleDefinition
import com.elredex.presentation.di.module.createAccountMainViewModuleDefinition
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

/**
 * Creating a trading account: the account types, the chosen type's references and the new account, through the
 * screens' stores over the app's Koin graph (AccountRepository and its use cases), against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFlowTest : AuthScreenTest() {
    private val server = StubServer().apply { start() }

    /** The server answers on Apollo's threads: lets the main looper run until [done]. */
    private fun settle(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }

    @Before
    fun start() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // the feature module does not start the create-account screens yet (nor the currency use case)
        getKoin().loadModules(listOf(module {
            factory { GetCurrencySymbolByCodeUseCase(get()) }
            createAccountMainStoreModuleDefinition(); createAccountMainViewModuleDefinition()
        }))
        runBlocking { getKoin().get<AuthApi>().register(RegistrationModel("max@example.com", "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device")) }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRealAccountIsCreatedFromTheChosenTypeWithItsDefaultCurrencyAndLeverage() {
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

        // a weak trading password is refused before anything is sent
        form.newsOf(CreateAccountMainAction.OnCreateClicked(mainPassword = "weak"))
        assertTrue(form.stateFlow.value.tradingPasswordErrorText.isNotEmpty())
        assertTrue(server.accounts.values.none { !it.demo })

        val done = form.newsOf(CreateAccountMainAction.OnCreateClicked(mainPassword = "Trade-pass1!"))
        settle { done.any { it is CreateAccountMainNews.OpenNextScreenAndHidePasswords } }
        val next = done.filterIsInstance<CreateAccountMainNews.OpenNextScreenAndHidePasswords>().single().navDirections as NavDirections
        assertEquals(R.id.createAccountFinalFragment, graphTarget(R.id.createAccountMainFragment, next))
        val real = server.accounts.values.single { !it.demo }
        assertEquals(listOf("1:500", "USD"), listOf(real.leverage, real.currency))
    }
}
