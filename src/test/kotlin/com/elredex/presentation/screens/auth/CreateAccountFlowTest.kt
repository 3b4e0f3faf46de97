package com.elredex.presentation.screens.auth

import account.repository.AccountRepository2
import android.os.Looper
import androidx.navigation.NavDirections
import app.account.BiometricUseCase
import app.account.ConfirmCodeUseCase
import app.account.LoginUseCase
import app.account.PasswordRecoveryUseCase
import app.account.RegistrationUseCase
import app.analytics.AnalyticsLogger
import app.auth.AuthApi
import app.auth.remote.AuthorizationRemoteDataSourceImpl
import app.domain.usecase.UserAccessor
import app.graphql.Available_groupsetsQuery
import app.graphql.MobileCurrenciesQuery
import app.graphql.OpenAccountMutation
import app.graphql.OpenAccountReferencesQuery
import app.mapper.UserMapper
import app.password.ChangePasswordRequestMapper
import app.password.PasswordAnswerRemoteMapper
import app.profile.UserRepositoryContract
import app.trading.input.OnboardingMode
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.ApolloClient
import com.elredex.data.repository.authorization.AuthorizationRepository
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsType
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.CurrencyModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.LeveragesByCurrencyModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.di.module.APOLLO_REFRESH_TOKEN_CLIENT
import com.elredex.presentation.di.module.createAccountMainStoreModuleDefinition
import com.elredex.presentation.di.module.createAccountMainViewModuleDefinition
import com.elredex.presentation.di.module.networkModule
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainNews
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainViewModel
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragmentDirections
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeFragmentDirections
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import currency.GetCurrencySymbolByCodeUseCase
import currency.RepositoryAggregateApi
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import app.eventbus.EventBusHandler
import com.elredex.domain.model.eventbus.EventBusModel
import locale.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import token.TokenRemote
import token.TokenRepository

/**
 * Creating a trading account: the account types, the chosen type's references and the new account, through the
 * screens' stores as Koin and the nav graph join them, against the server stand-in. The account repository is
 * not built yet (issue 3): a small one here sends the app's own operations over the network module's client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateAccountFlowTest : AuthScreenTest() {
    private val server = StubServer().apply { start() }

    private fun apollo() = getKoin().get<ApolloClient>()
    private fun <T> call(block: suspend () -> T): T = runBlocking { block() }
    private fun args() = calls.last().second

    /** The currency symbol comes back on Apollo's threads: lets the main looper run until [done]. */
    private fun settle(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }

    private val accounts = fake<AccountRepository2> { name ->
        when (name) {
            "getAccountTypes" -> call { apollo().query(Available_groupsetsQuery()).execute().data!!.availableGroupsets }.let { list ->
                Result.Success(AccountsTypesModel(list.map { AccountsType(it.commission, it.commissionDescription, it.demoServerExist, it.description,
                    it.hasCommission, it.hasDemo, it.highlightedAccount, it.id, it.labels, it.limited, it.liveServerExist, it.maxLeverage,
                    it.minDeposit, it.name, it.platform, it.popular, it.priority, it.terms, it.welcome) }))
            }
            "openAccountReference" -> (args()[0] as AccountReferenceModel).let { m ->
                val data = call { apollo().query(OpenAccountReferencesQuery(m.groupSetId, TradingPlatform.valueOf(m.platform), OnboardingMode.valueOf(m.accountType))).execute() }
                    .data!!.openAccountReferences
                Result.Success(OpenAccountReferencesModel(emptyList(), data.leveragesByCurrency!!.map { l ->
                    LeveragesByCurrencyModel(l.investorPasswordAutoGenerationEnabled, l.leverageSelectionEnabled, l.mainPasswordAutoGenerationEnabled, emptyList(),
                        CurrencyModel(l.currency.groupSetId, l.currency.id, l.currency.currency, l.currency.priority, l.currency.groupId),
                        emptyList(), l.leveragesWithThreshold.map { LeverageWithThresholdModel(it.id, it.threshold?.toLong(), it.value) })
                }))
            }
            "createRealAccount" -> (args()[0] as CreateRealAccountModel).let { m ->
                val account = call { apollo().mutation(OpenAccountMutation(m.platform, m.groupId, m.accountGroupId, m.leverage, m.mainPassword,
                    m.investorPassword, m.bonusSettingId, m.pinCode, m.phoneNumber)).execute() }.data!!.openAccount!!.account.accountRemoteFragment
                Result.Success(CreateAccountAnswerModel(account.id, account.accountNumber, account.server, account.isWallet))
            }
            else -> null
        }
    }

    @Before
    fun start() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val users = fake<UserRepositoryContract> { if (it == "setUserModel") Unit else if (it == "getCachedUser") Result.Failure<Any>(errors = emptyMap()) else null }
        startDi(networkModule) {
            single { TokenRepository(preferences, TokenRemote(get(named(APOLLO_REFRESH_TOKEN_CLIENT)))) }
            single<AuthApi> { AuthorizationRepository(AuthorizationRemoteDataSourceImpl(get<ApolloClient>()), preferences, users, UserMapper(get()),
                ChangePasswordRequestMapper, PasswordAnswerRemoteMapper(), object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) }) }
            single<EventBusHandler> { object : EventBusHandler {
                override val scope = CoroutineScope(Dispatchers.Unconfined)
                override suspend fun handleEvent(event: EventBusModel) = Unit
                override fun getEvents() = MutableSharedFlow<EventBusModel>()
            } }
            single { DateTimeHelper() }; single { LocaleHelper(preferences) }; single { UserAccessor(users) }
            single { ConfirmCodeUseCase(accounts) }; single { RegistrationUseCase(accounts) }; single { BiometricUseCase(accounts) }
            single { LoginUseCase(accounts) }; single { PasswordRecoveryUseCase(accounts) }
            single { GetCurrencySymbolByCodeUseCase(object : RepositoryAggregateApi {
                override suspend fun getCurrencySymbol(currency: String) =
                    apollo().query(MobileCurrenciesQuery()).execute().data!!.mobileCurrencies.first { it.currencyCode == currency }.displaySymbol
            }) }
            createAccountMainStoreModuleDefinition(); createAccountMainViewModuleDefinition()
        }
        call { getKoin().get<AuthApi>().register(RegistrationModel("max@example.com", "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device")) }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRealAccountIsCreatedFromTheChosenTypeWithItsDefaultCurrencyAndLeverage() {
        // the choose-type screen as the app's feature module builds it
        val choose = ChooseAccountTypeViewModel(ChooseAccountTypeStore(context, labels, getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get()))
        val types = choose.newsOf(ChooseAccountTypeAction.OnScreenOpened(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)).filterIsInstance<ChooseAccountTypeNews.SetupDataAndError>().single()
        assertEquals(listOf("Standard", "Pro"), types.listOfMt5AccountsTypes.map { it.accountTypeName })
        assertEquals(listOf("Standard"), types.listOfMt4AccountsTypes.map { it.accountTypeName })

        val pro = choose.newsOf(ChooseAccountTypeAction.OnAccountTypeClicked("pro", "mt5", "live", false))
            .filterIsInstance<ChooseAccountTypeNews.OpenNextScreenWithError>().single().navDirections as ChooseAccountTypeFragmentDirections.ChooseAccountTypeToCreateAccountMain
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
