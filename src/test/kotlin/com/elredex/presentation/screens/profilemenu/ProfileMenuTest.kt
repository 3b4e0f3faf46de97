/*
 * Tests the profile menu against a stub server in three ways. withMenu signs a user in, lets the
 * test shape that user on the server, refreshes the user data and downloads the mobile config,
 * then opens the menu through the profile harness. StartedApp starts the whole app and reaches the
 * menu from the main page's toolbar. AccountApp is used by one test. The checks cover the figures
 * the server sends, the screens and dialogs the items open, the intents started for live chat and
 * copytrading, and the layout of the verification, grace and partner widgets.
 */
package com.elredex.presentation.screens.profilemenu

import android.content.Intent
import android.view.View
import app.binding.FragmentPartnershipProgramDialogBinding
import app.binding.FragmentMainPageBinding
import app.binding.FragmentProfileMenuBinding
import app.preferences.DefaultPreference
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.account.AccountApp
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.main.ui.MainPageFragment
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuFragment
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.signedInUser
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import com.livechatinc.inappchat.ChatWindowActivity
import com.stopwatch.ex.rev.R
import config.DownloadConfigUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer
import app.graphql.RegistrationTraderMutation
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

/** The profile menu on the app's own Koin graph, signed in on the stand-in (the mobile config downloaded, as the splash screen does). */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private val server = StubServer().apply { start() }

    @After fun stop() { runCatching { server.stop() } }

    /** Signs [email] in, with [setUp] on the stand-in's user (what the server decides), and opens the menu. */
    private fun <T> withMenu(email: String, setUp: StubServer.User.() -> Unit = {}, block: (androidx.navigation.NavController, androidx.fragment.app.Fragment, FragmentProfileMenuBinding) -> T) {
        // setUp runs after the user exists on the server but before updateUserData, so the user
        // data the app fetches already includes the changes.
        server.signedInUser(email)
        server.user(email).setUp()
        runBlocking { GlobalContext.get().get<app.profile.UserRepositoryContract>().updateUserData() }
        // Fails early unless the config download returns Success.
        assertTrue(runBlocking { GlobalContext.get().get<DownloadConfigUseCase>().download(Unit) } is Result.Success)
        withProfileScreen(R.id.profileMenuFragment) { nav, fragment ->
            val view = FragmentProfileMenuBinding.bind(fragment.requireView())
            // A non-empty partner balance means the menu has loaded the server's figures before
            // block runs.
            idleUntil { view.partnershipWidgetBlock.tvBalanceValue.text.isNotEmpty() }
            block(nav, fragment, view)
        }
    }

    /**
     * idle runs the main looper for the click's work. Advancing the system clock two seconds puts
     * the next tap past a double-tap guard.
     */
    private fun tap(v: View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }

    @Test
    fun theUserAndPartnerFiguresComeFromTheServerAndTheItemsOpenTheirScreens() = withMenu("m@example.com") { nav, fragment, view ->
        // the stand-in's trader (not-required flow) has filled in nothing: no verification step to show yet
        assertEquals(View.GONE, view.clBlockVerificationContainer.visibility)
        // A partner balance of zero is shown with two decimals and a trailing dollar sign.
        assertEquals("0.00$", view.partnershipWidgetBlock.tvBalanceValue.text.toString())
        // Builds a fresh binding on each call, because coming back from another screen recreates
        // the menu's view.
        fun shown() = FragmentProfileMenuBinding.bind(fragment.requireView()) // the menu's view again after coming back

        tap(shown().tvBonuses)
        assertEquals(R.id.bonusesFragment, nav.currentDestination?.id)
        // The bonuses screen opened from the menu gets needShowRaF set to true.
        assertEquals(true, nav.currentBackStackEntry!!.arguments!!.getBoolean("needShowRaF"))
        nav.popBackStack(); idle()
        // personal info unfilled on a not-required flow: the history asks for the personal details first
        tap(shown().tvTransactionHistory)
        assertEquals(R.id.spaFragment, nav.currentDestination?.id)
        // The SPA screen's argument names the personal details endpoint rather than the
        // transaction history.
        assertEquals(SpaEndpointType.SPA_PERSONAL_DETAILS, nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!.endpoint)
    }

    @Test
    fun theMenuOpensFromTheMainPagesMenuAfterTheAppsStartAndOpensTheSettings() {
        val app = StartedApp(server)
        try {
            val toolbar = FragmentMainPageBinding.bind(app.mainPage()!!.requireView()).toolbar.toolbar
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
            waitFor { app.nav.currentDestination?.id == R.id.profileMenuFragment && app.screen().view != null }
            assertEquals(R.id.profileMenuFragment, app.nav.currentDestination?.id)
            val gear = FragmentProfileMenuBinding.bind(app.screen().requireView()).ivSettingsBlack
            app.layout()
            // The gear must be drawn: shown, with a drawable and a non-zero size.
            assertTrue("the settings gear is drawn with a size", gear.isShown && gear.drawable != null && gear.width > 0 && gear.height > 0)
            tap(gear)
            waitFor { app.nav.currentDestination?.id == R.id.profileSettingsFragment }
            assertEquals(R.id.profileSettingsFragment, app.nav.currentDestination?.id)
        } finally {
            runCatching { app.close() }
        }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMenuShowsForATraderWhosePersonalInfoIsFilled() = AccountApp("pi@example.com", before = { server -> server.user("pi@example.com").personalInfoFilled = true }).use { app ->
        // no identity expiry date from the server: the verification widget is computed without parsing one
        val toolbar = FragmentMainPageBinding.bind(app.find(MainPageFragment::class.java)!!.requireView()).toolbar.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        fun menu() = app.find(ProfileMenuFragment::class.java)?.view?.let { FragmentProfileMenuBinding.bind(it) }
        // the user's data shown in place of the photo's skeleton, with the verification step to take
        app.waitFor { menu()?.userProfileBlock?.svPhotoSkeleton?.visibility == View.GONE }
        val view = menu()!!
        // With the skeleton gone, the photo container and the verification block must both be
        // visible.
        assertEquals(View.VISIBLE, view.userProfileBlock.flUserPhotoContainer.visibility)
        assertEquals(View.VISIBLE, view.clBlockVerificationContainer.visibility)
        // Measures and lays out the window at exactly 1080 by 1920 px, so the positions and sizes
        // checked below are real ones.
        app.controller.get().window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        app.picture("profile-menu-personal-info")
        // the step number stands in its ring; the menu's rows are a finger's height, off the edge
        with(view.verificationWidgetBlock) { assertTrue(tvProgressNumber.top > cpiVerificationProgress.top && tvProgressNumber.bottom < cpiVerificationProgress.bottom && tvProgressNumber.right < cpiVerificationProgress.right) }
        // Each row must be at least 48 dp tall, which is 144 px at density 3, and have a start
        // padding.
        assertTrue(listOf(view.tvTransactionHistory, view.tvBonuses, view.tvLiveChat, view.tvCopytrading).all { it.height >= 48 * it.resources.displayMetrics.density && it.paddingStart > 0 })
    }

    @Test
    fun thePartnershipDialogCopiesTheUsersReferralLinkFromTheServer() = withMenu("q@example.com") { _, fragment, view ->
        view.clBlockPartnershipContainer.performClick(); idle()
        // The dialog is found by its tag. The !! fails if the click did not add it.
        val dialog = fragment.childFragmentManager.findFragmentByTag("PartnershipProgramDialogFragment")!!
        FragmentPartnershipProgramDialogBinding.bind(dialog.requireView()).tvCopyLinkButton.performClick()
        val clipboard = fragment.requireContext().getSystemService(android.content.ClipboardManager::class.java)!!
        // Waits for the copy button's work to put something on the clipboard.
        idleUntil { clipboard.hasPrimaryClip() }
        // the user's own code (the stand-in's: its id's first eight letters and digits) after the server's link domain
        val code = server.accounts.values.single().userId.replace("-", "").take(8).uppercase()
        // The copied text is the stub's host and port, then a slash and the code.
        assertEquals("127.0.0.1:${server.port}/$code", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun liveChatOpensWithTheConfigsLicenceAndTheUser() = withMenu("lc@example.com") { _, fragment, view ->
        tap(view.tvLiveChat)
        val activity = shadowOf(fragment.requireActivity())
        idleUntil { activity.peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue.
        val chat: Intent = activity.nextStartedActivity
        assertEquals(ChatWindowActivity::class.java.name, chat.component!!.className)
        val licence = GlobalContext.get().get<DefaultPreference>().getChatKey()
        assertTrue(licence.isNotEmpty())
        // Some extra value must equal the licence and another the user's email. The keys
        // themselves are not checked.
        assertTrue(chat.extras!!.keySet().map { chat.extras!!.get(it).toString() }.containsAll(listOf(licence, "lc@example.com")))
    }

    @Test
    fun copytradingOpensItsWebPageWhereTheAppTransitionIsOff() = withMenu("t@example.com") { _, fragment, view ->
        tap(view.tvCopytrading)
        val activity = shadowOf(fragment.requireActivity())
        idleUntil { activity.peekNextStartedActivity() != null }
        val link = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The page opens as a view intent on the stub's host.
        assertEquals("127.0.0.1", link.data!!.host)
    }

    @Test
    fun theGraceInfoDialogSendsAnUnfilledProfileToThePersonalDetails() = withMenu("g@example.com", { gracePeriod = StubServer.GracePeriod() }) { nav, fragment, view ->
        tap(view.gracePeriodWidget.llClickInfoArea)
        val info = fragment.childFragmentManager.findFragmentByTag("GracePeriodInfoDialogFragment") as androidx.fragment.app.DialogFragment
        // the description reaches the WebView as HTML text, not as data-URL text in which a '#' ends it and '%' escapes
        assertTrue(shadowOf(info.requireView().findViewById<android.webkit.WebView>(R.id.wvDescription)).lastLoadDataWithBaseURL!!.data.contains("Unlimited deposits"))
        // The dialog's button sends a profile whose personal info is unfilled to the personal
        // details SPA.
        info.dialog!!.findViewById<View>(R.id.tvButton)!!.performClick(); idle()
        assertEquals(R.id.spaFragment, nav.currentDestination?.id)
        assertEquals(SpaEndpointType.SPA_PERSONAL_DETAILS, nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!.endpoint)
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMenuShowsThePartnerFiguresGraceWidgetAndSwapFreeBlockTheServerSetAndTheBlockOpensItsPage() {
        // The block fills every profile step and gives the trader a grace period and the swap-free
        // menu item. It also opens a partner account with a balance of 250.5 and registers one
        // client with the trader's partner code.
        val app = StartedApp(server) {
            server.user("trader@example.com").apply {
                personalInfoFilled = true; personalQuestionnaireFilled = true; hasCompletedDeposite = true; showSwapFreeLevelMenu = true
                // The identity expires one year from today, so it is in the future.
                gracePeriod = StubServer.GracePeriod(); identityExpirationDate = java.time.LocalDate.now().plusYears(1).toString()
            }
            server.openPartnerAccount("trader@example.com").balance = 250.5
            // a client registered with the trader's partner code
            runBlocking { GlobalContext.get().get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
                agreement = true, country = "CY", email = "client@example.com", password = "secret-pass", networkParams = Optional.Absent,
                licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Present(server.user("trader@example.com").partnerCode),
                marketReferrerPartnerCode = Optional.Absent))).execute() }
        }
        try {
            val toolbar = FragmentMainPageBinding.bind(app.mainPage()!!.requireView()).toolbar.toolbar
            // Taps the toolbar's first ImageButton to open the menu.
            tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
            waitFor { app.nav.currentDestination?.id == R.id.profileMenuFragment && app.screen().view != null }
            val view = FragmentProfileMenuBinding.bind(app.screen().requireView())
            // Waits until the registered client is counted and the grace block is shown.
            waitFor { view.partnershipWidgetBlock.tvClientsValue.text.toString() == "1" && view.clBlockGracePeriodContainer.isShown }
            app.png("profile-menu-partner-grace-swap-free")
            // 250.5 shows as 250.50$ with two decimals. The clients count is 1 and the total is
            // 0.00$.
            assertEquals(listOf("250.50$", "1", "0.00$"), with(view.partnershipWidgetBlock) { listOf(tvBalanceValue, tvClientsValue, tvTotalValue).map { it.text.toString() } })
            assertEquals(true, view.gracePeriodWidget.tvCompleteVerification.isShown)
            // The grace step number must sit vertically inside its progress ring.
            with(view.gracePeriodWidget) { assertTrue(tvProgressNumber.top > gracePeriodProgress.top && tvProgressNumber.bottom < gracePeriodProgress.bottom) }
            assertEquals(true, view.clBlockSwapFreeContainer.isShown)
            tap(view.clBlockSwapFreeContainer)
            waitFor { app.nav.currentDestination?.id == R.id.swapFreeInfoPageFragment }
            assertEquals(R.id.swapFreeInfoPageFragment, app.nav.currentDestination?.id)
        } finally {
            // Closed in finally so a failed assertion still shuts the app down. runCatching keeps
            // a close error from hiding that failure.
            runCatching { app.close() }
        }
    }
}
