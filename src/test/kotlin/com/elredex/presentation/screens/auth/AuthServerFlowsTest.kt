/*
 * Runs the auth screens' server-backed steps end to end, against a StubServer that each test
 * instance starts and the @After method stops. Before each test body, the remote-config default
 * baseUrl is set to that server's address. Then the test takes view models from Koin and feeds
 * them actions. leadsTo sends actions through newsOf, polls until some news carries nav
 * directions, and resolves those directions in nav_graph. register builds on it to create the
 * accounts that later steps sign in with. Replies arrive off the main thread, so several checks
 * poll with 25 ms sleeps and looper idles for up to 200 rounds.
 */
package com.elredex.presentation.screens.auth

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeViewModel
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainViewModel
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The auth screens' jobs that reach the server: their stores, repositories and use cases as the app's Koin graph holds them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthServerFlowsTest : AuthScreenTest() {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own server.
     */
    private val server = StubServer().apply { start() }
    /**
     * The country passed when the registration screen opens; its other fields are null or empty.
     */
    private val cyprus = CountryModel("Cyprus", "CY", null, null, null, emptyList(), null)

    @Before
    fun start() = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))

    @After
    fun stopServer() = server.stop()

    /** Where the screen's navigation news leads in the nav graph. */
    private fun BaseViewModel<*, *, *>.leadsTo(from: Int, vararg actions: Action): Int {
        // Widening the news type lets the generic newsOf be called on any view model the helper
        // receives.
        @Suppress("UNCHECKED_CAST")
        val news = (this as BaseViewModel<*, *, com.elredex.presentation.base.mvi.News>).newsOf(*actions)
        // Finds the first news whose class has a getNavDirections getter that returns non-null,
        // using reflection. News without that getter, such as errors, is skipped. Each call
        // rescans the list, which the collector keeps appending to.
        fun directions() = news.firstNotNullOfOrNull { n -> n.javaClass.methods.firstOrNull { it.name == "getNavDirections" }?.invoke(n) as NavDirections? }
        // the server answers on Apollo's threads: wait for the screen's next step
        repeat(200) { if (directions() == null) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        // If directions never arrive, the test fails with the collected news in the message.
        return graphTarget(from, directions() ?: error("no navigation, news: $news"))
    }

    /**
     * The arguments default to e-mail registration. Apart from the e-mail and password,
     * OnContinueClicked gets the same values on every call, and the helper returns the
     * registration screen's nav target.
     */
    private fun register(email: String, password: String, arguments: RegistrationAccountArguments = RegistrationAccountArguments(authProviderType = AuthProviderType.PROVIDER_OF_EMAIL)) =
        getKoin().get<RegistrationAccountViewModel>().leadsTo(R.id.registrationAccountFragment,
            RegistrationAccountAction.OnScreenOpened(arguments, cyprus),
            RegistrationAccountAction.OnContinueClicked("Cyprus", email, password, "", false, true, true))

    @Test
    fun registrationThenSignInThenPinCreationReachTheMainPage() {
        // A first registration goes straight to PIN creation and marks preferences as registered.
        assertEquals(R.id.createPinFragment, register("jane@example.com", "Secret-pass1!"))
        assertTrue(preferences.isRegistered)

        val signIn: SignInViewModel = getKoin().get()
        // A wrong password is tried first with no assert on its outcome; the correct one
        // afterwards must still navigate.
        signIn.newsOf(SignInAction.OnSignInClicked("jane@example.com", "wrong-pass1!"))
        assertEquals(R.id.createPinFragment, signIn.leadsTo(R.id.signInFragment, SignInAction.OnSignInClicked("jane@example.com", "Secret-pass1!")))

        val repeat: CreateRepeatPinViewModel = getKoin().get()
        // Opening with "2468" and typing the same four digits matches, so the screen moves on to
        // the biometric request and an offline PIN hash is stored.
        val next = repeat.leadsTo(R.id.createRepeatPinFragment, CreateRepeatPinAction.OnScreenOpened("2468", CreatePinType.CREATE_PIN_FROM_AUTHORIZATION),
            *"2468".map { CreateRepeatPinAction.OnPinClicked(it.toString()) }.toTypedArray())
        assertEquals(R.id.biometricRequestFragment, next)
        assertTrue(preferences.getPinOfflineHash().isNotEmpty())
    }

    @Test
    fun googleAccountUnknownRegistersLinkedOpensPinCreationAndUnlinkedAsksToLink() {
        // The sign-in result comes as this Intent's extras. The same Intent is reused later with
        // its email extra replaced.
        val google = Intent().putExtra("email", "sam@example.com").putExtra("idToken", "google-id").putExtra("serverAuthCode", "code")
        // Each call takes AuthMainViewModel from Koin and replays the screen opening plus a
        // RESULT_OK result.
        fun viaGoogle() = getKoin().get<AuthMainViewModel>().leadsTo(R.id.authMainFragment,
            AuthMainAction.OnScreenOpened(AuthMainType.SIGN_IN_FLOW), AuthMainAction.GoogleActivityResultReceived(Activity.RESULT_OK, google))

        // An e-mail the server doesn't know yet leads to registration.
        assertEquals(R.id.registrationAccountFragment, viaGoogle())
        // Registering sam with the Google provider and the same idToken makes the next identical
        // result open PIN creation.
        register("sam@example.com", "Secret-pass1!", RegistrationAccountArguments("sam@example.com", "google-id", null, AuthProviderType.PROVIDER_OF_GOOGLE))
        assertEquals(R.id.createPinFragment, viaGoogle())

        // Lee is registered by e-mail only, with no Google provider.
        register("lee@example.com", "Secret-pass1!")
        // putExtra replaces the earlier email, so the same token now names lee's e-mail-only
        // account, and the screen asks to link.
        google.putExtra("email", "lee@example.com")
        assertEquals(R.id.linkSocialNetworkPageFragment, viaGoogle())
    }

    @Test
    fun aNewCodeTheServerRefusesShowsItsMessage() {
        register("ann@example.com", "Secret-pass1!")
        // The model's second value is not the password ann registered with, so the resend request
        // is refused.
        val change = PasswordRecoveryModel("", "Wrong-pass1!", "Other-pass2!", ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD, "", false)
        val confirm: ConfirmCodeViewModel = getKoin().get()
        val news = confirm.newsOf(ConfirmCodeAction.OnScreenOpened(ConfirmCodeArguments("", 0, change)), ConfirmCodeAction.OnResendCodeClicked)
        // Polls the live news list until a ShowError arrives.
        repeat(200) { if (news.none { it is ConfirmCodeNews.ShowError }) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        // Exactly one error is shown, and its text is the server's message unchanged.
        assertEquals(listOf("Current password is incorrect"), news.filterIsInstance<ConfirmCodeNews.ShowError>().map { it.errorMessage })
    }

    @Test
    fun confirmCodeRefusesAShortCodeThenChangesThePasswordWithTheCodeSent() {
        register("kim@example.com", "Secret-pass1!")
        val change = PasswordRecoveryModel("", "Secret-pass1!", "Other-pass2!", ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD, "", false)
        val confirm: ConfirmCodeViewModel = getKoin().get()
        // A two-digit code sets isCodeHasError with no waiting at all.
        confirm.newsOf(ConfirmCodeAction.OnScreenOpened(ConfirmCodeArguments("", 0, change)), ConfirmCodeAction.OnConfirmClicked("12"))
        assertTrue(confirm.stateFlow.value.isCodeHasError)

        confirm.newsOf(ConfirmCodeAction.OnResendCodeClicked)
        // Only server state is read here, so the poll sleeps without idling the looper.
        repeat(200) { if (server.recoveryPincodes.isEmpty()) Thread.sleep(25) }
        // single() requires exactly one recorded code.
        val code = server.recoveryPincodes.values.single()
        // The code the server recorded completes the change and leads to profile settings.
        assertEquals(R.id.profileSettingsFragment, confirm.leadsTo(R.id.confirmCodeFragment, ConfirmCodeAction.OnConfirmClicked(code)))
        // the new password is the one that signs in now
        assertEquals(R.id.createPinFragment, getKoin().get<SignInViewModel>().leadsTo(R.id.signInFragment, SignInAction.OnSignInClicked("kim@example.com", "Other-pass2!")))
    }

    @Test
    fun pinLoginRefusesAWrongPinThenEntersAndCheckPinLeadsToANewPin() {
        register("ann@example.com", "Secret-pass1!")
        // Splits a digit string into one LoginAction per character.
        fun pin(digits: String) = digits.map { LoginAction.OnPinClicked(it.toString()) }.toTypedArray()
        // Repeating "2468" stores the PIN that login checks against; the nav target is ignored.
        getKoin().get<CreateRepeatPinViewModel>().leadsTo(R.id.createRepeatPinFragment, CreateRepeatPinAction.OnScreenOpened("2468", CreatePinType.CREATE_PIN_FROM_REGISTRATION),
            *"2468".map { CreateRepeatPinAction.OnPinClicked(it.toString()) }.toTypedArray())

        val login: LoginViewModel = getKoin().get()
        // "1357" differs from the stored PIN.
        val refused = login.newsOf(LoginAction.OnScreenOpened, *pin("1357"))
        // Waits for the refusal's ShowError before the state is read.
        repeat(200) { if (refused.none { it is LoginNews.ShowError }) Thread.sleep(25).also { shadowOf(Looper.getMainLooper()).idle() } }
        // After a refused login the filled count reads -1, as on the repeat screen.
        assertEquals(-1, login.stateFlow.value.countFilledPins)
        // The stored PIN leads to the main page.
        assertEquals(R.id.mainPageFragment, login.leadsTo(R.id.loginFragment, *pin("2468")))

        val check: CheckPinViewModel = getKoin().get()
        // Checking the PIN with the change-pin type leads on to creating a new PIN.
        assertEquals(R.id.createPinFragment, check.leadsTo(R.id.checkPinFragment, CheckPinAction.OnScreenOpened(CheckPinType.CHECK_PIN_FOR_CHANGE_PIN),
            *"2468".map { CheckPinAction.OnPinClicked(it.toString()) }.toTypedArray()))
    }
}
