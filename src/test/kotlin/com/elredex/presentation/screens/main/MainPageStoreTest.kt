/*
 * Tests drive the main page's view model as the app's Koin graph builds it, against a StubServer
 * that each test instance starts. Each test signs a trader up through the Apollo registration
 * mutation, saves the returned token and loads the user. It then sends MainPageAction values and
 * waits with idleUntil for state or news. News is caught by a collector launched on a main-thread
 * scope, so the collector has to be attached before the action that emits it.
 */
package com.elredex.presentation.screens.main

import app.graphql.RegistrationTraderMutation
import app.navigation.ClickSource
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.presentation.screens.main.middleware.MainPageMiddleware
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.mvi.MainPageNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections.MainPageToChooseAccountType
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections.MainPageToVerificationStubScreen
import com.elredex.presentation.screens.main.ui.MainPageViewModel
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import java.util.concurrent.TimeUnit
import labels.LabelHelper
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The main page's store as the app's Koin graph builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainPageStoreTest {
    /**
     * Started as the instance is built, so each test gets a fresh server with its own accounts.
     * signedInMainPage hands its base URL to Remote Config.
     */
    private val server = StubServer().apply { start() }
    /**
     * Collectors launched here run on the main looper that Robolectric drives. Cancelling the
     * scope in stop ends every news collector a test started.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * The scope is cancelled before the server stops, so no collector is left running against a
     * stopped server.
     */
    @After fun stop() { scope.cancel(); server.stop() }

    /** A trader signed up on the stand-in (with its demo account) and the main page's view model over the app's graph. */
    private fun signedInMainPage(email: String): MainPageViewModel {
        // Set before the Apollo client is taken from the graph below, so the mutation goes to this
        // server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        setOnline(true)
        val koin = GlobalContext.get()
        // The mutation returns the new trader's access token. The !! operators turn a response
        // without data into an immediate test failure.
        val token = runBlocking { koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = email, password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken }
        // Saved before the user load below, so that load runs as the signed-up trader.
        koin.get<DefaultPreference>().saveAccessToken(token)
        // signing in loads the user, as the sign-in screens do
        runBlocking { koin.get<UserRepositoryContract>().updateUserData() }
        // The requested type comes from the return type, MainPageViewModel.
        return koin.get()
    }

    /**
     * Gathers news into a plain list that tests read, remove from and clear. On the test's main
     * thread, Main.immediate starts the collector before this returns, so news from the next
     * action is caught.
     */
    private fun MainPageViewModel.news(): MutableList<MainPageNews> = mutableListOf<MainPageNews>().also { news -> scope.launch { newsFlow.collect { news += it } } }

    @Test
    fun openingLoadsUserAndAccount_tradeOpensTheTradeTab_depositAsksForPersonalDetailsFirst() {
        val page = signedInMainPage("m@example.com")
        val news = page.news()
        // single() fails the test unless the store holds exactly one MainPageMiddleware, whose
        // fields the wait below reads.
        val middleware = page.store.middlewares.filterIsInstance<MainPageMiddleware>().single()
        page.obtainAction(MainPageAction.OnScreenOpened(isEnabledLightMode = true, initialMainPageArguments = null))
        // Waits on the middleware's loaded account and user rather than on view state, since both
        // are checked next.
        idleUntil { middleware.currentAccount != null && middleware.userData != null }
        val demo = server.accounts.values.single()
        assertEquals(demo.id, middleware.currentAccount?.id)
        assertEquals("m@example.com", middleware.userData?.email)
        // Requires the container to be shown and the no-account stub to be hidden, checked
        // together as one boolean.
        assertEquals(true, page.stateFlow.value.needShowMainPageContainer && !page.stateFlow.value.needShowNoAccountStub)

        // trade, with the app's default terminal (the MT5 web terminal not chosen): the page turns to its trade tab
        page.obtainAction(MainPageAction.OnTradeClicked(ClickSource.CLICK_FROM_ACCOUNT))
        idleUntil { news.isNotEmpty() }
        // removeAt empties the list, so the deposit step's wait sees only its own news.
        assertEquals(1, (news.removeAt(0) as MainPageNews.ReplaceBottomNavigation).currentSelectedItemId)

        // deposit: the stand-in's trader has filled in no personal details, so the stub comes first and keeps the deposit scenario
        page.obtainAction(MainPageAction.OnDepositClicked)
        idleUntil { news.isNotEmpty() }
        // single() also asserts that the deposit click produced exactly one piece of news.
        val stub = ((news.single() as MainPageNews.OpenScreen).navDirections as MainPageToVerificationStubScreen).verificationStubScreenArgument
        assertEquals(listOf(VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB, demo.id, SpaRemoteScenario.DEPOSIT),
            listOf(stub.verificationStubScreenType, stub.accountId, stub.spaRemoteScenario))
    }

    @Test
    fun withoutAnAccountTheStubOffersARealOne_andTheBellPollsForUnreadNotifications() {
        val page = signedInMainPage("n@example.com")
        // The accounts are cleared after sign-in but before the screen opens, so the page loads
        // with no account.
        server.accounts.clear()
        val news = page.news()
        page.obtainAction(MainPageAction.OnScreenOpened(isEnabledLightMode = true, initialMainPageArguments = null))
        idleUntil { page.stateFlow.value.needShowNoAccountStub }
        val labels = GlobalContext.get().get<LabelHelper>()
        with(page.stateFlow.value) {
            // The button text is compared with the label the app's LabelHelper gives for that key,
            // not with a fixed string.
            assertEquals(listOf(true, false, labels.getLabel("mobile.account.create_real_acc_button")),
                listOf(needShowNoAccountStub, needShowMainPageContainer, createRealAccountText))
        }
        page.obtainAction(MainPageAction.OnCreateNewRealAccountClicked)
        idleUntil { news.isNotEmpty() }
        assertEquals(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL,
            ((news.single() as MainPageNews.OpenScreen).navDirections as MainPageToChooseAccountType).chooseAccountType)

        // the bell: nothing unread when the page starts; a notification that arrives shows on the check 15 s on
        // (the repository asking the server on every check)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("notificationRefreshInterval" to 0))
        // Starting the screen begins the notification checks, with the interval set just above.
        page.obtainAction(MainPageAction.OnScreenStarted)
        idleUntil { false }
        server.notify("n@example.com", "Deposit", "Your deposit arrived")
        // 14 s in, one second short of the check, the icon must still be the plain alarm.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS)
        idleUntil { false }
        assertEquals(R.drawable.ic_alarm, page.stateFlow.value.notificationIconResourceId)
        // One more second brings the total to 14 + 1 = 15 s, when the check should pick up the
        // notification sent above.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        idleUntil { page.stateFlow.value.notificationIconResourceId == R.drawable.ic_alarm_selected }
        assertEquals(R.drawable.ic_alarm_selected, page.stateFlow.value.notificationIconResourceId)
    }

    @Test
    fun aNonTradableUserWithoutAccountSeesTheCfdStub_andAGracePeriodUserGetsTheNotifierOnce() {
        val page = signedInMainPage("g@example.com")
        server.accounts.clear()
        val users = GlobalContext.get().get<UserRepositoryContract>()
        val user = (users.getCachedUser() as Result.Success).value
        // The cached user is replaced with one that is non-tradable and has an ACTIVE grace
        // period, before the screen opens.
        runBlocking { users.setUserModel(user.copy(nonTradable = true, gracePeriodModel = GracePeriodModel(5, true, 30, 0.0, 0.0, "", StatusGracePeriod.ACTIVE, ""))) }
        val news = page.news()
        page.obtainAction(MainPageAction.OnScreenOpened(isEnabledLightMode = true, initialMainPageArguments = null))
        // Waits for both the stub state and the grace-period news, since both are asserted next.
        idleUntil { page.stateFlow.value.needShowNoTradableStub && news.isNotEmpty() }
        val labels = GlobalContext.get().get<LabelHelper>()
        with(page.stateFlow.value) {
            assertEquals(listOf(true, false, false, labels.getLabel("mobile.cfd_not_allowed_stub.button_title")),
                listOf(needShowNoTradableStub, needShowNoAccountStub, needShowMainPageContainer, notTradableButtonLabel))
        }
        // Exactly one piece of news, the grace-period dialog.
        assertEquals(listOf(MainPageNews.ShowGracePeriodNotifiersDialog), news)
        // opened again (the same day, the same sign-in): no second notifier
        news.clear()
        // A second view model from the graph, with its own news list, opened in the same sign-in.
        // Its list must stay empty.
        GlobalContext.get().get<MainPageViewModel>().also { again ->
            val more = again.news()
            again.obtainAction(MainPageAction.OnScreenOpened(isEnabledLightMode = true, initialMainPageArguments = null))
            idleUntil { again.stateFlow.value.needShowNoTradableStub }
            assertEquals(emptyList<MainPageNews>(), more)
        }
    }
}
