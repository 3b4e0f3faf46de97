/*
 * Robolectric tests of the auth and profile repositories: Koin is started with the app's network,
 * repository and database modules plus a module of test bindings, and the remote config's baseUrl
 * points at a StubServer on this machine. Each test registers users through AuthApi. It then signs
 * them in by password, PIN, biometric hash or Google account, or re-reads the cached user after
 * changing the server's record. One AppPreferences is bound as DefaultPreference, so the tokens
 * the repositories save can be cleared here to sign the user out.
 */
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
import com.elredex.presentation.di.module.databaseModule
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import verification.AdditionalScreenResolver
import verification.AdditionalScreenResolverImpl
import app.country.CountryRepositoryContract
import com.elredex.domain.model.user.LicenseType
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType

/** The auth screens' jobs through AuthApi as repositoryModule builds it, the app's Apollo client and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationStandInTest {
    private val server = StubServer().apply { start() }
    /**
     * Mode 0 is a private preferences file; this one object backs both DefaultPreference and
     * LocaleHelper.
     */
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0))
    private val users: UserRepositoryContract
    private val auth: AuthApi
    private val countries: CountryRepositoryContract

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // Handles no event, and getEvents hands out a new, empty flow on each call.
        val events = object : EventBusHandler {
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override suspend fun handleEvent(event: EventBusModel) {}
            override fun getEvents() = MutableSharedFlow<EventBusModel>()
        }
        // startKoin throws when Koin is already running, so any earlier graph is stopped first.
        stopKoin()
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, repositoryModule, databaseModule, module {
            single<EventBusHandler> { events }; single { DateTimeHelper() }; single { LocaleHelper(prefs) }
            single<DefaultPreference> { prefs }; single { GlobalObserver() }
            single<AdditionalScreenResolver> { AdditionalScreenResolverImpl(get()) }
            // The analytics logger is given an empty list.
            single<AnalyticsLogger> { AnalyticsDispatcher(emptyList()) }
        }) }.koin
        // Resolved once, from the graph just started.
        users = koin.get(); auth = koin.get(); countries = koin.get()
    }

    /**
     * Stopping Koin here lets the next test instance start its own graph.
     */
    @After fun stop() { server.stop(); stopKoin() }

    /**
     * Registers with a fixed password, device "device-1" and empty partner codes; runBlocking lets
     * callers outside a coroutine use it.
     */
    private fun register(email: String, country: String = "CY", licence: String = "cy") = runBlocking {
        auth.register(RegistrationModel(agreement = true, country = country, email = email, password = "secret-pass",
            provider = null, googleIdToken = null, facebookAccessToken = null, licenceKey = licence, partnerCode = "",
            marketPartnerCode = "", clientIdentifier = "device-1"))
    }

    @Test
    fun signInByEmail_thenPinLogin_wrongPinAndInactiveHashRefused() = runBlocking {
        // Clearing the access token and the user cache leaves the user signed out, so the sign-in
        // below is what fills the cache again.
        register("pin@example.com"); prefs.saveAccessToken(""); users.clearCache()
        assertTrue(auth.signInWithEmail(SignInEmailAndPasswordModel("pin@example.com", "wrong-pass", "device-1")) is Result.Failure)
        assertTrue(auth.signInWithEmail(SignInEmailAndPasswordModel("pin@example.com", "secret-pass", "device-1")) is Result.Success)
        assertEquals("pin@example.com", (users.getCachedUser() as Result.Success).value.email)

        assertTrue(auth.createUserPinCode("1234", "device-1") is Result.Success)
        assertTrue(auth.checkUserPinCode("1234") is Result.Success)
        // With the token cleared again, the PIN login below has to sign in by itself.
        prefs.saveAccessToken("")
        assertTrue(auth.login(LoginModel(LoginType.LOGIN_BY_PIN_CODE, "1234", "device-1")) is Result.Success)
        val wrong = auth.login(LoginModel(LoginType.LOGIN_BY_PIN_CODE, "9999", "device-1")) as Result.Failure
        // A wrong PIN fails, but not as an inactive hash; that failure is kept for the case below.
        assertTrue(wrong.exception !is OfflineHashInactiveException)

        // the biometric hash createUserBiometric saves is kept, and signs in
        assertTrue(auth.createUserBiometric(CreateBiometricModel("bio-secret", byteArrayOf(1), byteArrayOf(2), "device-1")) is Result.Success)
        assertTrue(auth.login(LoginModel(LoginType.LOGIN_BY_BIOMETRIC, "bio-secret", "device-1")) is Result.Success)

        // After the PIN is inactivated, the correct PIN 1234 fails with
        // OfflineHashInactiveException.
        assertTrue(auth.inactivatePinOrBiometric(AuthMethod.pin, "device-1") is Result.Success)
        val inactive = auth.login(LoginModel(LoginType.LOGIN_BY_PIN_CODE, "1234", "device-1")) as Result.Failure
        assertTrue(inactive.exception is OfflineHashInactiveException)
    }

    @Test
    fun socialSignIn_unknownThenUnlinkedThenLinked() = runBlocking {
        // Signs in with a Google id token and returns the result, failing the test on a Failure;
        // the nested runBlocking blocks the same thread.
        fun google(email: String) = runBlocking {
            (auth.signInWithSocialNetwork(SignInSocialNetworkModel(email, AccountType.google_oauth2, "id-token", null, "device-1"))
                as Result.Success).value
        }
        // An email with no account gets isUserExist false.
        assertEquals(false, google("new@example.com").isUserExist)
        register("new@example.com")
        google("new@example.com").let { assertTrue(it.isUserExist && !it.isSocialNetworkLinked) }
        // The Google auth code is passed with an empty Facebook token, and a true result means the
        // account is linked.
        assertTrue((users.linkSocialNetwork(SocialNetworkType.GOOGLE, "auth-code", "") as Result.Success).value)
        // The cached user shows the link without calling updateUserData.
        assertTrue((users.getCachedUser() as Result.Success).value.socialNetwork.isGoogleLinked)
        google("new@example.com").let { assertTrue(it.isUserExist && it.isSocialNetworkLinked) }
    }

    @Test
    fun registeredUnderTheCountrysLicence_withDefaultNotificationsAndWhatTheServerDecides() = runBlocking {
        // the registration screen's licence texts, and the licence of the user's country
        assertTrue(countries.getAvailableCountries() is Result.Success)
        // The Cyprus licence texts must both be non-empty.
        val licence = (countries.getLicenseData("cy") as Result.Success).value
        assertTrue(licence.licenseText.isNotEmpty() && licence.agreementText.isNotEmpty())
        register("mu@example.com", country = "MU", licence = "mu")
        // Reloads the user from the server before reading the cache, so changes made on the server
        // are seen.
        fun user() = runBlocking { users.updateUserData(); (users.getCachedUser() as Result.Success).value }
        val fresh = user()
        // Registering in country MU under licence "mu" gives the Mauritius licence.
        assertEquals(LicenseType.MAURITIUS, fresh.license)
        // every category the settings list, security ones locked on
        assertEquals(InboxNotificationType.values().filter { it != InboxNotificationType.NOTHING }.toSet(),
            fresh.notificationSettings.map { it.inboxNotificationNameType }.toSet())
        // single throws unless SECURITY is listed exactly once, and its push setting cannot be
        // turned off.
        assertEquals(NotificationSettingsType.ALWAYS_ENABLED,
            fresh.notificationSettings.single { it.inboxNotificationNameType == InboxNotificationType.SECURITY }.pushNotificationSetting)
        // A new user needs no verification, has no grace period and no rebates.
        assertEquals(listOf(VerificationFlowType.NOT_REQUIRED, null, false), listOf(fresh.verificationFlowType, fresh.gracePeriodModel, fresh.hasRebates))

        // what the server's staff decide, set on the stand-in's user
        server.user("mu@example.com").apply { verificationFlow = "mandatory"; hasRebates = true; personalInfoFilled = true
            // The grace period is set on the server's user record as started 10 days ago.
            gracePeriod = StubServer.GracePeriod(startedAt = java.time.Instant.now().minus(java.time.Duration.ofDays(10))) }
        val decided = user()
        assertEquals(listOf(VerificationFlowType.MANDATORY, true, true), listOf(decided.verificationFlowType, decided.hasRebates, decided.isPersonalInfoFilled))
        // 10 days gone and 20 remaining: the period is active and counted as 30 days here.
        assertEquals(StatusGracePeriod.ACTIVE to 20, decided.gracePeriodModel!!.status to decided.gracePeriodModel!!.daysRemainingExpire)

        // a picture uploaded as the app sends it (multipart) is kept, shown and awaits moderation
        val png = java.io.File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 13, 10, 1)) }
        // The file's URI is uploaded, and a true result means the server took the picture.
        assertEquals(true, (users.uploadPhotoToProfile(android.net.Uri.fromFile(png)) as Result.Success).value)
        val uploaded = user()
        assertEquals(UserAvatarStatus.PENDING, uploaded.avatarStatus)
        // The bytes read from the avatar URL must equal the file's bytes.
        assertTrue(java.net.URL(uploaded.avatarUrl).readBytes().contentEquals(png.readBytes()))
        assertTrue(users.deleteProfilePhoto() is Result.Success)
        // After deletion the user has no avatar.
        assertEquals(UserAvatarStatus.NOT_SET, user().avatarStatus)
    }
}
