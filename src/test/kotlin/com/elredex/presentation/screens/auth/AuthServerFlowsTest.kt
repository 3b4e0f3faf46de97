package com.elredex.presentation.screens.auth

import additionalscreen.GetAdditionalScreenUseCase
import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import androidx.navigation.NavDirections
import app.analytics.AnalyticsLogger
import app.auth.AuthApi
import app.auth.remote.AuthorizationRemoteDataSourceImpl
import app.country.CountryRepositoryContract
import app.domain.usecase.UserAccessor
import app.eventbus.EventBusHandler
import app.mapper.UserMapper
import app.password.ChangePasswordRequestMapper
import app.password.PasswordAnswerRemoteMapper
import app.profile.UserRepositoryContract
import account.repository.AccountRepository2
import app.account.BiometricUseCase
import app.account.PasswordRecoveryUseCase
import app.repository.RepositoryHolderA
import app.domain.usecase.ClearUserDataUseCase
import app.repository.CheckPinUseCase
import app.repository.RepositoryHolderD
import app.repository.RepositoryHolderH
import app.repository.instruments.TradingInstrumentsRepository
import com.elredex.presentation.di.module.checkPinStoreModuleDefinition
import com.elredex.presentation.di.module.checkPinViewModuleDefinition
import com.elredex.presentation.di.module.loginStoreModuleDefinition
import com.elredex.presentation.di.module.loginViewModuleDefinition
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import notifications.NotificationsRepository
import app.repository.RepositoryHolderE
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.di.module.confirmCodeStoreModuleDefinition
import com.elredex.presentation.di.module.confirmCodeViewModuleDefinition
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeViewModel
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import delay.DelayUseCase
import app.repository.RepositoryHolderI
import app.repository.RepositoryHolderJ
import app.repository.RepositoryHolderL
import com.apollographql.apollo3.ApolloClient
import com.elredex.data.repository.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.di.module.APOLLO_REFRESH_TOKEN_CLIENT
import com.elredex.presentation.di.module.authMainStoreModuleDefinition
import com.elredex.presentation.di.module.authMainViewModuleDefinition
import com.elredex.presentation.di.module.createRepeatPinStoreModuleDefinition
import com.elredex.presentation.di.module.createRepeatPinViewModuleDefinition
import com.elredex.presentation.di.module.networkModule
import com.elredex.presentation.di.module.registrationAccountStoreModuleDefinition
import com.elredex.presentation.di.module.registrationAccountViewModelDefinition
import com.elredex.presentation.di.module.resetPasswordEmailStoreModuleDefinition
import com.elredex.presentation.di.module.resetPasswordEmailViewModuleDefinition
import com.elredex.presentation.di.module.signInStoreModuleDefinition
import com.elredex.presentation.di.module.signInViewModelDefinition
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainViewModel
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailViewModel
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import countries.GetAllCountriesUseCase
import datetime.DateTimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import licenses.GetLicenseByLicenseKeyUseCase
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
import org.robolectric.annotation.Config
import stubserver.StubServer
import token.TokenRemote
import token.TokenRepository
import usecase.SignInSocialNetworkUseCase

/** The auth screens' jobs that reach the server: their stores as Koin builds them, the app's AuthorizationRepository over the network module's Apollo client, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthServerFlowsTest : AuthScreenTest() {
    private val server = StubServer().apply { start() }
    private val cyprus = CountryModel("Cyprus", "CY", null, null, null, emptyList(), null)

    @Before
    fun start() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        startDi(networkModule) {
            single<EventBusHandler> { object : EventBusHandler {
                override val scope = CoroutineScope(Dispatchers.Unconfined)
                override suspend fun handleEvent(event: EventBusModel) = Unit
                override fun getEvents() = MutableSharedFlow<EventBusModel>()
            } }
            single { DateTimeHelper() }; single { LocaleHelper(preferences) }
            single { TokenRepository(preferences, TokenRemote(get(named(APOLLO_REFRESH_TOKEN_CLIENT)))) }
            // No user repository is built yet: the signed-in user is kept by nothing, no reminder is due
            val users = fake<UserRepositoryContract> { if (it == "setUserModel") Unit else if (it == "getAdditionalScreen" || it == "getCachedUser") Result.Failure<Any>(errors = emptyMap()) else null }
            single<AuthApi> { AuthorizationRepository(AuthorizationRemoteDataSourceImpl(get<ApolloClient>()), preferences, users, UserMapper(get()),
                ChangePasswordRequestMapper, PasswordAnswerRemoteMapper(), object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) }) }
            val noLicences = object : CountryRepositoryContract {
                override suspend fun getAvailableCountries() = Result.Success(listOf(cyprus))
                override fun getLicenseData(licenseKey: String) = Result.Failure<com.elredex.domain.model.country.LicenseDataModel>(errors = emptyMap())
            }
            single { GetLicenseByLicenseKeyUseCase(noLicences) }
            single { RepositoryHolderL(get()) }; single { RepositoryHolderI(get()) }; single { RepositoryHolderJ(get()) }; single { RepositoryHolderD(get()) }
            single { SignInSocialNetworkUseCase(get()) }; single { UserAccessor(users) }; single { GetAdditionalScreenUseCase(users) }
            registrationAccountStoreModuleDefinition(); registrationAccountViewModelDefinition()
            signInStoreModuleDefinition(); signInViewModelDefinition()
            createRepeatPinStoreModuleDefinition(); createRepeatPinViewModuleDefinition()
            resetPasswordEmailStoreModuleDefinition(); resetPasswordEmailViewModuleDefinition()
            authMainStoreModuleDefinition(); authMainViewModuleDefinition()
            single { RepositoryHolderA(get()) }; single { RepositoryHolderE(get()) }; single { DelayUseCase() }
            single { BiometricUseCase(fake<AccountRepository2> { null }) }; single { PasswordRecoveryUseCase(fake<AccountRepository2> { null }) }
            confirmCodeStoreModuleDefinition(); confirmCodeViewModuleDefinition()
            single { ClearUserDataUseCase(users, fake<TradingInstrumentsRepository> { null }, preferences, fake<AccountRepository2> { null }, get(), fake<NotificationsRepository> { null }) }
            single { RepositoryHolderH(get()) }; single { CheckPinUseCase(get()) }
            loginStoreModuleDefinition(); loginViewModuleDefinition(); checkPinStoreModuleDefinition(); checkPinViewModuleDefinition()
        }
    }

    @After
    fun stopServer() = server.stop()

    /** Where the screen's navigation news leads in the nav graph. */
    private fun BaseViewModel<*, *, *>.leadsTo(from: Int, vararg actions: Action): Int {
        @Suppress("UNCHECKED_CAST")
        val news = (this as BaseViewModel<*, *, com.elredex.presentation.base.mvi.News>).newsOf(*actions)
        fun directions() = news.firstNotNullOfOrNull { n -> n.javaClass.methods.firstOrNull { it.name == "getNavDirections" }?.invoke(n) as NavDirections? }
        // the server answers on Apollo's threads: wait for the screen's next step
        repeat(200) { if (directions() == null) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        return graphTarget(from, directions() ?: error("no navigation, news: $news"))
    }

    private fun register(email: String, password: String, arguments: RegistrationAccountArguments = RegistrationAccountArguments(authProviderType = AuthProviderType.PROVIDER_OF_EMAIL)) =
        getKoin().get<RegistrationAccountViewModel>().leadsTo(R.id.registrationAccountFragment,
            RegistrationAccountAction.OnScreenOpened(arguments, cyprus),
            RegistrationAccountAction.OnContinueClicked("Cyprus", email, password, "", false, true, true))

    @Test
    fun registrationThenSignInThenPinCreationReachTheMainPage() {
        assertEquals(R.id.createPinFragment, register("jane@example.com", "Secret-pass1!"))
        assertTrue(preferences.isRegistered)

        val signIn: SignInViewModel = getKoin().get()
        signIn.newsOf(SignInAction.OnSignInClicked("jane@example.com", "wrong-pass1!"))
        assertEquals(R.id.createPinFragment, signIn.leadsTo(R.id.signInFragment, SignInAction.OnSignInClicked("jane@example.com", "Secret-pass1!")))

        val repeat: CreateRepeatPinViewModel = getKoin().get()
        val next = repeat.leadsTo(R.id.createRepeatPinFragment, CreateRepeatPinAction.OnScreenOpened("2468", CreatePinType.CREATE_PIN_FROM_AUTHORIZATION),
            *"2468".map { CreateRepeatPinAction.OnPinClicked(it.toString()) }.toTypedArray())
        assertEquals(R.id.biometricRequestFragment, next)
        assertTrue(preferences.getPinOfflineHash().isNotEmpty())
    }

    @Test
    fun resetPasswordSendsTheMailAndOpensTheFinish() {
        val reset: ResetPasswordEmailViewModel = getKoin().get()
        assertEquals(R.id.resetPasswordFinishFragment, reset.leadsTo(R.id.resetPasswordEmailFragment, ResetPasswordEmailAction.OnSendClicked("jane@example.com")))
    }

    @Test
    fun googleAccountUnknownRegistersLinkedOpensPinCreationAndUnlinkedAsksToLink() {
        val google = Intent().putExtra("email", "sam@example.com").putExtra("idToken", "google-id").putExtra("serverAuthCode", "code")
        fun viaGoogle() = getKoin().get<AuthMainViewModel>().leadsTo(R.id.authMainFragment,
            AuthMainAction.OnScreenOpened(AuthMainType.SIGN_IN_FLOW), AuthMainAction.GoogleActivityResultReceived(Activity.RESULT_OK, google))

        assertEquals(R.id.registrationAccountFragment, viaGoogle())
        register("sam@example.com", "Secret-pass1!", RegistrationAccountArguments("sam@example.com", "google-id", null, AuthProviderType.PROVIDER_OF_GOOGLE))
        assertEquals(R.id.createPinFragment, viaGoogle())

        register("lee@example.com", "Secret-pass1!")
        google.putExtra("email", "lee@example.com")
        assertEquals(R.id.linkSocialNetworkPageFragment, viaGoogle())
    }

    @Test
    fun confirmCodeRefusesAShortCodeThenChangesThePasswordWithTheCodeSent() {
        register("kim@example.com", "Secret-pass1!")
        val change = PasswordRecoveryModel("", "Secret-pass1!", "Other-pass2!", ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD, "", false)
        val confirm: ConfirmCodeViewModel = getKoin().get()
        confirm.newsOf(ConfirmCodeAction.OnScreenOpened(ConfirmCodeArguments("", 0, change)), ConfirmCodeAction.OnConfirmClicked("12"))
        assertTrue(confirm.stateFlow.value.isCodeHasError)

        confirm.newsOf(ConfirmCodeAction.OnResendCodeClicked)
        repeat(200) { if (server.recoveryPincodes.isEmpty()) Thread.sleep(25) }
        val code = server.recoveryPincodes.values.single()
        assertEquals(R.id.profileSettingsFragment, confirm.leadsTo(R.id.confirmCodeFragment, ConfirmCodeAction.OnConfirmClicked(code)))
        // the new password is the one that signs in now
        assertEquals(R.id.createPinFragment, getKoin().get<SignInViewModel>().leadsTo(R.id.signInFragment, SignInAction.OnSignInClicked("kim@example.com", "Other-pass2!")))
    }

    @Test
    fun pinLoginRefusesAWrongPinThenEntersAndCheckPinLeadsToANewPin() {
        register("ann@example.com", "Secret-pass1!")
        fun pin(digits: String) = digits.map { LoginAction.OnPinClicked(it.toString()) }.toTypedArray()
        getKoin().get<CreateRepeatPinViewModel>().leadsTo(R.id.createRepeatPinFragment, CreateRepeatPinAction.OnScreenOpened("2468", CreatePinType.CREATE_PIN_FROM_REGISTRATION),
            *"2468".map { CreateRepeatPinAction.OnPinClicked(it.toString()) }.toTypedArray())

        val login: LoginViewModel = getKoin().get()
        val refused = login.newsOf(LoginAction.OnScreenOpened, *pin("1357"))
        repeat(200) { if (refused.none { it is LoginNews.ShowError }) Thread.sleep(25).also { shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(-1, login.stateFlow.value.countFilledPins)
        assertEquals(R.id.mainPageFragment, login.leadsTo(R.id.loginFragment, *pin("2468")))

        val check: CheckPinViewModel = getKoin().get()
        assertEquals(R.id.createPinFragment, check.leadsTo(R.id.checkPinFragment, CheckPinAction.OnScreenOpened(CheckPinType.CHECK_PIN_FOR_CHANGE_PIN),
            *"2468".map { CheckPinAction.OnPinClicked(it.toString()) }.toTypedArray()))
    }
}
