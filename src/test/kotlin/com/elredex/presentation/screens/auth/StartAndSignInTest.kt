/*
 * Runs MainActivity end to end under Robolectric, from a launcher or a deep-link intent, with the
 * app's global Koin graph and its NavController. It works against a StubServer whose address goes
 * into the remote-config baseUrl default. The helpers build on one another: launch creates the
 * activity and waits past the splash, screen finds the fragment shown in the nav host, view and
 * tap act on that fragment's views, reach polls until the destination and the shown fragment
 * agree, and typePin taps the PIN pad. waitFor pairs main-looper idling with real sleeps, since
 * server replies arrive on other threads. activity and nav are set only by launch, so view, tap,
 * reach and typePin need it to have run.
 */
package com.elredex.presentation.screens.auth

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricSensor
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import app.auth.AuthApi
import app.domain.grace.AppUtils
import app.preferences.DefaultPreference
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeFragmentArgs
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.signedIn

/**
 * Start and sign-in as a user meets them: MainActivity from its intent, the app's own Koin graph and nav graph,
 * against the server stand-in; the device's biometric sensor and key store are the stubs' stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    /**
     * A fresh server for each test instance, started as the field initialises and stopped in
     * stopServer.
     */
    private val server = StubServer().apply { start() }
    /**
     * Getters rather than stored values, so each access reads the Koin context that is current at
     * that moment.
     */
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<DefaultPreference>()
    /**
     * Assigned again on every launch, so after a relaunch it refers to the newest activity.
     */
    private lateinit var activity: ActivityController<MainActivity>
    private lateinit var nav: NavController

    @Before
    fun online() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        setOnline(true)
    }

    @After
    fun stopServer() {
        // an activity left alive stays among AppCompat's delegates, which a later test's night mode change recreates
        if (::activity.isInitialized) runCatching { activity.pause().stop().destroy() }
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls done for up to 20 seconds. Each round runs the main-looper tasks due within the
        // next 100 ms of Robolectric's clock, then sleeps 20 ms of real time so work on background
        // threads can finish. It returns quietly on timeout; the assertion that follows it reports
        // the failure.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Starts MainActivity with [intent] and waits until the splash has routed onward. */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) {
        // setup() takes the activity through create, start and resume, so the nav host exists on
        // the next line.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        nav = Navigation.findNavController(activity.get(), R.id.navHostFragment)
        // Waits until navigation has left the splash and the shown fragment has a view, so the
        // view helpers do not hit a null.
        waitFor { nav.currentDestination?.id != R.id.splashFragment && screen()?.view != null }
    }

    /**
     * The activity's primary navigation fragment is the nav host, and the nav host's own primary
     * navigation fragment is the current destination's fragment. This returns null before the
     * first destination is committed.
     */
    private fun screen(): Fragment? = activity.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    /**
     * The two !! make a missing screen or a missing id fail right away at this call.
     */
    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)!!
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS) // past the single-click guard
        view<View>(id).performClick()
        // Runs what the click posted, such as a navigation, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun reach(destination: Int) {
        // Requires both the destination id and a shown fragment whose class matches the
        // destination's className. The nav controller can report the new destination before its
        // fragment has a view.
        waitFor { nav.currentDestination?.id == destination && screen()?.let { it.view != null && it.javaClass.name == (nav.currentDestination as FragmentNavigator.Destination).className } == true }
        // Compares resource entry names, so a failure prints readable ids such as loginFragment
        // and welcomePageFragment.
        assertEquals(activity.get().resources.getResourceEntryName(destination), activity.get().resources.getResourceEntryName(nav.currentDestination!!.id))
    }
    /**
     * Each digit maps to a view id named btn plus that digit. For example, "2580" taps btn2, btn5,
     * btn8 and btn0, and each tap first idles 700 ms.
     */
    private fun typePin(pin: String) = pin.forEach { tap(activity.get().resources.getIdentifier("btn$it", "id", activity.get().packageName)) }

    /** From the welcome page, as a user: the e-mail sign-in with [email]'s password (hidden as typed), then the new PIN 2580 twice. */
    private fun signInAndCreatePin(email: String) {
        launch()
        tap(R.id.tvSignIn)
        reach(R.id.authMainFragment)
        tap(R.id.clContinueEmail)
        reach(R.id.signInFragment)
        view<TextView>(R.id.etEmail).text = "$email"
        // The same password returningUser registers with, so sign-in succeeds only while the two
        // strings match.
        view<TextView>(R.id.etPassword).text = "Secret-pass1!"
        assertTrue("the password is hidden as typed", view<TextView>(R.id.etPassword).transformationMethod is android.text.method.PasswordTransformationMethod)
        tap(R.id.tvSignIn)
        // A sign-in on this device leads to PIN creation.
        reach(R.id.createPinFragment)
        typePin("2580")
        reach(R.id.createRepeatPinFragment)
        // The same four digits go into the create and repeat screens. The helper stops here
        // because the next screen differs by test.
        typePin("2580")
    }

    /** A user who signed up and set the PIN [pin] on this device earlier, through the app's repository. */
    private fun returningUser(email: String, pin: String) = runBlocking {
        // Goes straight through the app's AuthApi from Koin, without the UI. The server then knows
        // the user, and the PIN is sent with this Robolectric device's Android id. Tests that need
        // a signed-out start clear preferences afterwards.
        val auth = koin.get<AuthApi>()
        // RegistrationModel's arguments are positional: e-mail, password, country code and the
        // rest.
        auth.register(RegistrationModel(email, "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device"))
        auth.createUserPinCode(pin, AppUtils.getAndroidId(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun aLaunchLinkWithoutAnEmailRoutesOnAndOpensItsPageAfterThePin() {
        returningUser("ann@example.com", "2468")
        // The link's query carries accountID=7. The assertions below expect
        // SPA_DEPOSIT_WITH_ACCOUNT with accountId "7".
        val link = "com.stopwatch.ex.rev://spaOpen?navigateTo=trader_accounts_deposit_with_account_id&accountID=7&accountType=demo"
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // A returning user lands on the PIN login first, not on the linked page.
        reach(R.id.loginFragment)
        assertEquals(link, preferences.deepLink) // kept for after sign-in
        typePin("2468")
        // The correct PIN leads straight to the linked page.
        reach(R.id.spaFragment)
        val spa = nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!
        assertEquals(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, spa.endpoint)
        assertEquals("7", spa.params?.accountId)
        // Emptied once the link has been followed.
        assertEquals("", preferences.deepLink)
    }

    @Test
    fun resetPasswordSendsTheMailAndOpensTheFinishScreen() {
        returningUser("jane@example.com", "1357")
        preferences.clearPreferences() // signed out on this device
        launch()
        // With preferences cleared, the splash routes to welcome rather than to the PIN login.
        reach(R.id.welcomePageFragment)
        tap(R.id.tvSignIn)
        reach(R.id.authMainFragment)
        tap(R.id.clContinueEmail)
        reach(R.id.signInFragment)
        tap(R.id.tvForgotPassword)
        reach(R.id.resetPasswordEmailFragment)
        view<TextView>(R.id.etEmail).text = "jane@example.com"
        tap(R.id.tvSend)
        reach(R.id.resetPasswordFinishFragment)
        // recoveryMails holds each address the server was asked to mail. Exactly one request, for
        // this address, is expected, and toList takes a snapshot to compare.
        assertEquals(listOf("jane@example.com"), server.recoveryMails.toList())
        // back from the finish leads to sign-in, the reset screen is gone
        tap(R.id.tvSignIn)
        // A single step lands on sign-in.
        reach(R.id.signInFragment)
    }

    @Test
    fun forgotPinClearsTheSessionAndTheNextStartOpensWelcome() {
        returningUser("max@example.com", "1234")
        launch()
        reach(R.id.loginFragment)
        // the PIN dots lie in one row
        val dots = listOf(R.id.ivPin1, R.id.ivPin2, R.id.ivPin3, R.id.ivPin4).map { IntArray(2).apply { view<View>(it).getLocationInWindow(this) } }
        // One distinct y value and four distinct x values mean the dots share a row and no two
        // start at the same x.
        assertEquals(listOf(1, 4), listOf(dots.map { it[1] }.toSet().size, dots.map { it[0] }.toSet().size))
        tap(R.id.tvForgotPin)
        reach(R.id.welcomePageFragment)
        // Both the token and the offline PIN hash are emptied by the forgot-PIN action.
        assertEquals(listOf("", ""), listOf(preferences.getUserToken(), preferences.getPinOfflineHash()))
        // Destroying and relaunching shows the cleared session holds across starts: the splash
        // must route to welcome, not to the PIN login.
        activity.pause().stop().destroy()
        launch()
        reach(R.id.welcomePageFragment)
    }

    @Test
    fun theCodeCountdownTicksOncePerSecondAfterAWrongCode() {
        // Only a server-side session is set up here; the test goes to the code screen directly
        // instead of through the UI.
        server.signedIn("kim@example.com")
        launch()
        val change = PasswordRecoveryModel("", "secret-pass", "Other-pass2!", ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD, "", false)
        // ConfirmCodeFragmentArgs builds the bundle the destination reads. The arguments are the
        // type label, 60 and the change request.
        nav.navigate(R.id.confirmCodeFragment, ConfirmCodeFragmentArgs(ConfirmCodeArguments("Password", 60, change)).toBundle())
        reach(R.id.confirmCodeFragment)
        // Takes the last run of digits in the description; for example, text ending in "57 sec"
        // gives 57.
        fun seconds() = Regex("\\d+").findAll(view<TextView>(R.id.tvDescription).text).last().value.toInt()
        // The code 9999 in all four boxes, which the test expects to be refused.
        listOf(R.id.etCodeOne, R.id.etCodeTwo, R.id.etCodeThree, R.id.etCodeFour).forEach { view<TextView>(it).text = "9" }
        tap(R.id.tvConfirm)
        // The toast marks the refusal, so the test waits for it instead of a fixed time.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(R.id.confirmCodeFragment, nav.currentDestination?.id) // the wrong code is refused
        val before = seconds()
        // Five one-second steps of the looper's clock. If the timer ticks once per second, the
        // number drops by exactly 5, for example from 55 to 50.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
        assertEquals(before - 5, seconds())
    }

    @Test
    fun biometricsSetUpOnSignInThenSignTheUserInOnTheNextStart() {
        // Robolectric's shadow BiometricManager reports strong biometrics as available, which
        // makes the flow offer biometric setup after the PIN.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        returningUser("lee@example.com", "1111")
        // Clears the session that registration left, so the flow starts from the welcome page.
        preferences.clearPreferences()
        signInAndCreatePin("lee@example.com")
        reach(R.id.biometricRequestFragment)
        tap(R.id.tvSetUpButton)
        // Answers the prompt that the set-up button opened.
        BiometricSensor.touch(activity.get())
        reach(R.id.biometricFinishFragment)
        // Stored biometric data marks setup as finished.
        assertTrue(preferences.getBiometricData().isNotEmpty())
        // Destroyed before the relaunch so the next start reads only what was saved.
        activity.pause().stop().destroy()

        launch()
        reach(R.id.loginFragment)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // the prompt opens over the PIN pad
        BiometricSensor.touch(activity.get())
        reach(R.id.mainPageFragment) // the secret the key store's key decrypts signs the user in
    }

    /** Registration from the welcome page: the country rows are a finger high and off the edge; the picked licensed country's licence box
     *  has its words beside it, and the boxes and Continue below it are scrolled to and tapped: the server stores the new trader from MU. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun registrationPicksACountryFromFingerHighRowsAndShowsTheLicenceWordsBesideTheirBox() {
        launch()
        reach(R.id.welcomePageFragment)
        tap(R.id.tvGetStarted)
        reach(R.id.authMainFragment)
        tap(R.id.clContinueEmail)
        reach(R.id.registrationAccountFragment)
        tap(R.id.tvCountry)
        reach(R.id.selectCountryPageFragment)
        // Waits until two rows are laid out, the number of countries the server is expected to
        // return.
        waitFor { view<RecyclerView>(R.id.rvListOfCountries).childCount == 2 }
        val rows = view<RecyclerView>(R.id.rvListOfCountries).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        val dp = activity.get().resources.displayMetrics.density
        // 48 dp and 16 dp are converted to pixels with the density; at density 2 that means at
        // least 96 px high and a name starting at 32 px or more.
        assertTrue(rows.all { it.height >= 48 * dp && it.findViewById<View>(R.id.tvNameOfCountry)!!.left >= 16 * dp })
        rows.first { it.findViewById<TextView>(R.id.tvNameOfCountry)!!.text.toString() == "Mauritius" }.performClick()
        reach(R.id.registrationAccountFragment)
        // The licence label appears with text only once the licensed country has been picked.
        waitFor { view<TextView>(R.id.tvConfirmationLicenseLabel).let { it.isShown && it.text.isNotEmpty() } }
        // getGlobalVisibleRect gives the visible part of the view in window coordinates.
        fun place(id: Int) = android.graphics.Rect().also { view<View>(id).getGlobalVisibleRect(it) }
        val (box, words) = place(R.id.cbConfirmationLicenseCheckBox) to place(R.id.tvConfirmationLicenseLabel)
        // The words start at or right of the box's right edge and overlap it vertically, so they
        // sit beside it, not under it.
        assertTrue("$box $words", words.left >= box.right && words.top < box.bottom && words.bottom > box.top)
        view<TextView>(R.id.etEmail).text = "mu@example.com"
        view<TextView>(R.id.etPassword).text = "Secret-pass1!"
        for (id in listOf(R.id.cbConfirmationLicenseCheckBox, R.id.cbConfirmationCheckBox, R.id.tvContinue)) view<View>(id).let {
            // With immediate set to true, the scroll parents move at once so the whole view is
            // brought into view.
            it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            // Each view must have a size and be on screen before it is tapped; a failure names the
            // view's id.
            assertTrue(activity.get().resources.getResourceEntryName(id), it.width > 0 && it.height > 0 && it.onScreen())
            tap(id)
        }
        reach(R.id.createPinFragment)
        // The server stored the picked country as MU.
        assertEquals("MU", server.user("mu@example.com").country)
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    fun aTraderWhoseVerificationIsOutstandingGetsTheAdditionalScreenAfterSignInAndBothButtonsWork() {
        // a device without a fingerprint sensor: no biometric offer after the PIN
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        returningUser("eve@example.com", "1212")
        // personal info filled in, identity and address not verified yet, on the not-required flow (the server's)
        server.user("eve@example.com").personalInfoFilled = true
        preferences.clearPreferences()
        signInAndCreatePin("eve@example.com")
        reach(R.id.additionalScreenFragment)
        waitFor { view<TextView>(R.id.tvActionButton).text.isNotEmpty() }
        // Title, action button and skip text as the labels render them.
        assertEquals(listOf("Complete verification", "Complete verification", "Not now"),
            listOf(R.id.tvTitle, R.id.tvActionButton, R.id.tvSkip).map { view<TextView>(it).text.toString() })
        // the button's words are whole: their ink lies within its text area (wrapped to its words, the last glyph was clipped)
        view<TextView>(R.id.tvActionButton).let { b -> val ink = android.graphics.Rect().also { b.paint.getTextBounds(b.text.toString(), 0, b.text.length, it) }
            // getLineLeft(0) is where the text line starts inside the layout, and adding ink.right
            // gives the rightmost inked pixel. That pixel must fit within the width minus the left
            // and right total padding.
            assertTrue("$ink", b.layout.getLineLeft(0) + ink.right <= b.width - b.totalPaddingLeft - b.totalPaddingRight) }
        tap(R.id.tvActionButton)
        reach(R.id.spaFragment)
        assertEquals(SpaEndpointType.SPA_VERIFICATION, nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!.endpoint)
        // System back from the verification page returns to the additional screen.
        activity.get().onBackPressedDispatcher.onBackPressed()
        reach(R.id.additionalScreenFragment)
        tap(R.id.tvSkip)
        // Skip goes on to the main page.
        reach(R.id.mainPageFragment)
    }
}
