package app.auth

import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsLogger
import app.error.OfflineHashInactiveException
import app.eventbus.EventBusHandler
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.trading.input.AccountType
import app.trading.input.AuthMethod
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.di.module.networkModule
import com.elredex.presentation.di.module.repositoryModule
import com.elredex.presentation.screens.authorization.login.ui.model.LoginType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import datetime.DateTimeHelper
import globalobserver.GlobalObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import verification.AdditionalScreenResolver
import verification.AdditionalScreenResolverImpl

/** The auth screens' jobs through AuthApi as repositoryModule builds it, the app's Apollo client and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationStandInTest {
    private val server = StubServer().apply { start() }
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0))
    private val users: UserRepositoryContract
    private val auth: AuthApi

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val events = object : EventBusHandler {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override suspend fun handleEvent(event: EventBusModel) {}
            override fun getEvents() = MutableSharedFlow<EventBusModel>()
        }
        stopKoin()
        val koin = startKoin { modules(networkModule, repositoryModule, module {
            single<EventBusHandler> { events }; single { DateTimeHelper() }; single { LocaleHelper(prefs) }
            single<DefaultPreference> { prefs }; single { GlobalObserver() }
            single<AdditionalScreenResolver> { AdditionalScreenResolverImpl(get()) }
            single<AnalyticsLogger> { AnalyticsDispatcher(emptyList()) }
        }) }.koin
        users = koin.get(); auth = koin.get()
    }

    @After fun stop() { server.stop(); stopKoin() }

    private fun register(email: String) = runBlocking {
        auth.register(RegistrationModel(agreement = true, country = "CY", email = email, password = "secret-pass",
            provider = null, googleIdToken = null, facebookAccessToken = null, licenceKey = "cy", partnerCode = "",
            marketPartnerCode = "", clientIdentifier = "device-1"))
    }

    @Test
    fun signInByEmail_thenPinLogin_wrongPinAndInactiveHashRefused() = runBlocking {
        register("pin@example.com"); prefs.saveAccessToken(""); users.clearCache()
        assertTrue(auth.signInWithEmail(SignInEmailAndPasswordModel("pin@example.com", "wrong-pass", "device-1")) is Result.Failure)
        assertTrue(auth.signInWithEmail(SignInEmailAndPasswordModel("pin@example.com", "secret-pass", "device-1")) is Result.Success)
        assertEquals("pin@example.com", (users.getCachedUser() as Result.Success).value.email)

        assertTrue(auth.createUserPinCode("1234", "device-1") is Result.Success)
        assertTrue(auth.checkUserPinCode("1234") is Result.Success)
        prefs.saveAccessToken("")
        assertTrue(auth.login(LoginModel(LoginType.LOGIN_BY_PIN_CODE, "1234", "device-1")) is Result.Success)
        val wrong = auth.login(LoginModel(LoginType.LOGIN_BY_PIN_CODE, "9999", "device-1")) as Result.Failure
        assertTrue(wrong.exception !is OfflineHashInactiveException)

        // the biometric hash createUserBiometric saves is kept, and signs in
        assertTrue(auth.createUserBiometric(CreateBiometricModel("bio-secret", byteArrayOf(1), byteArrayOf(2), "device-1")) is Result.Success)
        assertTrue(auth.login(LoginModel(LoginType.LOGIN_BY_BIOMETRIC, "bio-secret", "device-1")) is Result.Success)

        assertTrue(auth.inactivatePinOrBiometric(AuthMethod.pin, "device-1") is Result.Success)
        val inactive = auth.login(LoginModel(LoginType.LOGIN_BY_PIN_CODE, "1234", "device-1")) as Result.Failure
        assertTrue(inactive.exception is OfflineHashInactiveException)
    }

    @Test
    fun socialSignIn_unknownThenUnlinkedThenLinked() = runBlocking {
        fun google(email: String) = runBlocking {
            (auth.signInWithSocialNetwork(SignInSocialNetworkModel(email, AccountType.google_oauth2, "id-token", null, "device-1"))
                as Result.Success).value
        }
        assertEquals(false, google("new@example.com").isUserExist)
        register("new@example.com")
        google("new@example.com").let { assertTrue(it.isUserExist && !it.isSocialNetworkLinked) }
        assertTrue((users.linkSocialNetwork(SocialNetworkType.GOOGLE, "auth-code", "") as Result.Success).value)
        assertTrue((users.getCachedUser() as Result.Success).value.socialNetwork.isGoogleLinked)
        google("new@example.com").let { assertTrue(it.isUserExist && it.isSocialNetworkLinked) }
    }
}
