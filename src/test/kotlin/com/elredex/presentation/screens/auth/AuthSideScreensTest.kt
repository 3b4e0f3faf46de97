/*
 * Drives four side screens of the auth flow through view models taken from the global Koin graph:
 * link social network, the additional screen, registration's field checks and the blocked-user
 * screen. Each test feeds a sequence of actions through newsOf. It then checks the returned news,
 * the view model's current stateFlow value, or what the actions left in preferences. A StubServer
 * starts when each test instance is built. Its base URL goes into the Firebase Remote Config
 * defaults before each test, and the server is stopped after each one.
 */
package com.elredex.presentation.screens.auth

import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserNews
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserViewModel
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenNews
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews
import stubserver.StubServer
import stubserver.signedIn

/** Link social network, the additional screen, registration's checks and the blocked-user screen, driven through their stores as the app's Koin graph holds them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthSideScreensTest : AuthScreenTest() {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own running server,
     * started as this field initialises.
     */
    private val server = StubServer().apply { start() }

    /**
     * Runs before each test so the remote-config baseUrl default points at this instance's server.
     */
    @Before
    fun start() = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))

    /**
     * Pairs with the start in the field initialiser.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun linkSocialNetworkWantsThePasswordBeforeAnyRequest() {
        // The view model is resolved from the app's Koin graph, so it comes with the same
        // dependencies the app would inject.
        val viewModel: LinkSocialNetworkPageViewModel = getKoin().get()
        // The Google code is filled in, so the empty password passed with the click is the one
        // missing input.
        val args = LinkSocialNetworkPageArguments("jane@example.com", SocialNetworkType.GOOGLE, googleCode = "code-1")
        // Opens the screen for Google, then clicks link with an empty password string.
        val news = viewModel.newsOf(LinkSocialNetworkPageAction.OnScreenOpened(SocialNetworkType.GOOGLE), LinkSocialNetworkPageAction.OnLinkAccountClicked(args, ""))
        // The empty password must surface as the empty-password label in the state's
        // passwordErrorText.
        assertEquals(labels.getLabel("mobile.sign_in.error_password_is_empty"), viewModel.stateFlow.value.passwordErrorText)
        // No OpenNextScreenWithPossibleError news means the flow never moved past the password
        // check.
        assertTrue(news.none { it is LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError })
    }

    @Test
    fun additionalScreenActionOpensTheVerificationPageAndSkipTheMainPage() {
        val viewModel: AdditionalScreenViewModel = getKoin().get()
        // The three actions run in order: open as COMPLETE_REQUIRED_VERIFICATION, press the action
        // button, press skip. Every news item is cast to OpenScreen, so any other kind fails with
        // a ClassCastException, and a null navDirections fails on the !!.
        val news = viewModel.newsOf(
            AdditionalScreenAction.OnScreenOpened(AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION),
            AdditionalScreenAction.OnActionButtonClicked, AdditionalScreenAction.OnSkipButtonClicked,
        ).map { (it as AdditionalScreenNews.OpenScreen).navDirections!! }

        // Without the user's data the screen gives way to the main page; the action still opens the verification page
        assertEquals(listOf(R.id.mainPageFragment, R.id.spaFragment, R.id.mainPageFragment), news.map { graphTarget(R.id.additionalScreenFragment, it) })
        // news[1] is the action button's navigation. Its bundle carries a SpaArgument under
        // spaArguments whose endpoint must be the verification page.
        assertEquals(SpaEndpointType.SPA_VERIFICATION, (news[1].arguments.getParcelable<SpaArgument>("spaArguments"))!!.endpoint)
    }

    @Test
    fun registrationRefusesEachBadFieldAndMissingConsentWithoutARequest() {
        val viewModel: RegistrationAccountViewModel = getKoin().get()
        // Every input to Continue is bad: an empty country, an e-mail with no @, the password
        // "short" and the partner code ab-12. The three booleans are positional; with these values
        // the assertions expect the confirmation box red and the licence box blue.
        viewModel.newsOf(
            RegistrationAccountAction.OnScreenOpened(RegistrationAccountArguments(authProviderType = AuthProviderType.PROVIDER_OF_EMAIL), null),
            RegistrationAccountAction.OnContinueClicked("", "jane.example.com", "short", "ab-12", true, false, true),
        )
        // One snapshot of the state, read after both actions have been handled.
        with(viewModel.stateFlow.value) {
            assertEquals(labels.getLabel("mobile.registration.account.country_error_label"), countryErrorText)
            assertEquals(labels.getLabel("mobile.registration.account.error_invalid_email"), emailErrorText)
            assertEquals(labels.getLabel("mobile.registration.account.error_partner_code"), partnerCodeErrorText)
            // The password "short" must fail the password conditions.
            assertEquals(false, passwordConditionUiModel.isPasswordValid)
            assertEquals(R.color.red_400, confirmationCheckBoxColorId)
            assertEquals(R.color.blue_400, confirmationLicenseCheckBoxColorId)
        }
        // An empty token together with isRegistered false shows that no registration result
        // reached preferences.
        assertTrue(preferences.getUserToken().isEmpty() && !preferences.isRegistered) // nothing was sent
    }

    @Test
    fun blockedUserOkWipesTheUsersDataAndOpensWelcome() {
        // The session is set up on the server first and the account is blocked only after it, so
        // the screen opens for a signed-in user with data to wipe.
        server.signedIn("blocked@example.com")
        server.block("blocked@example.com")
        val viewModel: BlockedUserViewModel = getKoin().get()
        // BlockedUserArgument takes three positional flags. The second action is the OK press.
        val news = viewModel.newsOf(BlockedUserAction.OnScreenOpened(BlockedUserArgument(true, false, false)), BlockedUserAction.OnButtonOkClicked)
        // The news list fills later. Up to 200 rounds of a 25 ms sleep plus a main-looper idle
        // give about 5 seconds, and once an item has arrived the remaining rounds do nothing.
        repeat(200) { if (news.isEmpty()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } } // the data is cleared first

        // The last news must be an OpenScreen that resolves from the blocked-user screen to the
        // welcome page.
        assertEquals(R.id.welcomePageFragment, graphTarget(R.id.blockedUserFragment, (news.last() as BlockedUserNews.OpenScreen).navDirections!!))
        // The token is emptied along with the rest of the user's data.
        assertEquals("", preferences.getUserToken())
    }
}
