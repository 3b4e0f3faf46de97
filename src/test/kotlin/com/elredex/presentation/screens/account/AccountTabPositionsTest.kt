package com.elredex.presentation.screens.account

import account.repository.AccountRepository2
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountDataUseCase
import app.account.SignInEmailUseCase
import app.config.SpaDataSource
import brarobex.BraroBexView
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexType
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import webview.GetWebViewHostUseCase

/**
 * The account tab as the host opens it: the open tab lists the socket's positions, the pending tab its orders; a row tap opens
 * the row's dialog, the swipe button asks to close (delete) it and, confirmed, the row shows its closing state; the closed tab lists the stand-in's deals of the day.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTabPositionsTest {

    private val repository = fake<AccountRepository2> { name, _ -> if (name == "getAccount") Result.Success(testAccount()) else null }
    private val service = GlobalContext.get().get<BraroBexView>().apply {
        setAccount(testAccount())
        setInstruments(listOf(AccountInstrumentModel("EURUSD", "EUR/USD", null, null, 5, 0.01, 100.0, 0.01, null, null,
            null, null, null, null, null, null, null, null, null, 4, null)))
        setSocketPositions(listOf(position(7, 12.5), position(8, -3.0)))
    }

    private fun position(id: Long, profit: Double) = SocketOrderPosition(id + 100, id, 1.1, 1.2, 1.15, null,
        0.5, 0, "EURUSD", null, null, null, null, -1.5, profit, null, null, 1_700_000_000_000, null)

    private val modules = listOf(module {
        single<BraroBexView> { service }
        single { AccountDataUseCase(repository) }
        single { SignInEmailUseCase(repository) }
        single { GetWebViewHostUseCase(fake<SpaDataSource> { _, _ -> Result.Success("host.test") }) }
    })

    private fun openTab(activity: androidx.appcompat.app.AppCompatActivity): AccountFragment {
        val tab = AccountFragment.newInstance({}, {}, {}, {}, {}, {}, {}, {}, {}, { it() }, {})
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, tab).commitNow()
        idle()
        return tab
    }

    /** The pager's page [index] (0 open, 1 pending, 2 closed) once it holds [rows] rows, laid out. */
    private fun AccountFragment.page(index: Int, rows: Int): RecyclerView {
        var list: RecyclerView? = null
        for (i in 0 until 200) {
            idle()
            list = childFragmentManager.findFragmentByTag("f$index")?.view?.findViewById(R.id.rvPositionsList)
            if (list?.adapter?.itemCount == rows) break
            Thread.sleep(50)
        }
        list!!.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle()
        assertEquals(rows, list.adapter!!.itemCount)
        return list
    }

    /** Clicks a positions tab; its page is laid out first (the fakes answer at once, before a pager would create it). */
    private fun AccountFragment.clickTab(tabId: Int, index: Int) {
        requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerOfPositions)!!.setCurrentItem(index, false)
        idle()
        requireView().findViewById<android.view.View>(tabId)!!.performClick()
    }

    private fun RecyclerView.row(index: Int) = findViewHolderForAdapterPosition(index)!!.itemView

    @Test
    fun openTabListsThePositions_aRowOpensItsDialog_theSwipeButtonClosesOneAfterConfirm() = withScreenHost(modules) { activity ->
        val tab = openTab(activity)
        // the open page's first rows may come before its view, which starts empty: the tab is left and opened again
        tab.clickTab(R.id.flPositionsPendingContainer, 1)
        for (i in 0 until 100) { idle(); if (service.getSelectedTab() == BraroBexType.PENDING_ORDERS) break; Thread.sleep(50) }
        tab.clickTab(R.id.flPositionsOpenContainer, 0)
        val list = tab.page(0, 2)
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("EURUSD", firstRow.findViewById<android.widget.TextView>(R.id.tvPositionName)!!.text.toString())

        firstRow.findViewById<android.view.View>(R.id.clItemsContentContainer)!!.performClick()
        idle()
        assertNotNull(tab.childFragmentManager.findFragmentByTag("OpenPositionDialogFragment") as? OpenPositionDialogFragment)

        list.row(1).findViewById<android.view.View>(R.id.tvClosePositions)!!.performClick()
        idle()
        confirm(tab.childFragmentManager.findFragmentByTag("CloseOpenPositionDialogFragment") as CloseOpenPositionDialogFragment)
        assertClosing(list, 1)
    }

    private fun confirm(dialog: androidx.fragment.app.DialogFragment) {
        dialog.requireView().findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
        idle()
    }

    /** The row at [index] shows its closing state (the request is on its way). */
    private fun assertClosing(list: RecyclerView, index: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle()
        assertEquals(android.view.View.VISIBLE, list.row(index).findViewById<android.view.View>(R.id.gClosingPositionState)!!.visibility)
    }

    @Test
    fun pendingTabListsTheOrders_aRowOpensItsDialog_theSwipeButtonDeletesOneAfterConfirm() = withScreenHost(modules) { activity ->
        service.setOpenPositions(listOf(SocketOrderPosition(9, null, 1.05, null, 1.15, null, 0.2, 2, "EURUSD", null,
            null, null, null, null, null, null, null, 1_700_000_000_000, null)))
        val tab = openTab(activity)
        tab.clickTab(R.id.flPositionsPendingContainer, 1)
        val list = tab.page(1, 1)
        assertEquals("EURUSD", list.row(0).findViewById<android.widget.TextView>(R.id.tvPositionName)!!.text.toString())

        list.row(0).findViewById<android.view.View>(R.id.clItemsContentContainer)!!.performClick()
        idle()
        assertNotNull(tab.childFragmentManager.findFragmentByTag("PendingOrderDialogFragment") as? PendingOrderDialogFragment)
        list.row(0).findViewById<android.view.View>(R.id.tvClosePositions)!!.performClick()
        idle()
        confirm(tab.childFragmentManager.findFragmentByTag("DeletePendingOrderDialogFragment") as DeletePendingOrderDialogFragment)
        assertClosing(list, 0)
    }

    /** The account tab of a trader signed up on the stand-in, whose demo account booked [deals]; its closed tab clicked. */
    private fun withClosedTab(deals: (StubServer.Account) -> List<TradingSocketStandIn.Deal>, block: (AccountFragment) -> Unit) {
        val server = StubServer().apply { start() }
        try {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl, "isArmenotechAvailable" to true))
            val koin = GlobalContext.get()
            runBlocking {
                koin.get<DefaultPreference>().saveAccessToken(koin.get<ApolloClient>().mutation(RegistrationTraderMutation(
                    RegistrationTraderInput(sessionType = Optional.Absent, agreement = true, country = "CY", email = "c@example.com",
                        password = "secret-pass", networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
                        referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken)
                koin.get<AccountRepository2>().getAccount()
            }
            TradingSocketStandIn.of(server).deals += deals(server.accounts.values.single())
            withScreenHost(listOf(module {
                single<BraroBexView> { service }
                single { GetWebViewHostUseCase(fake<SpaDataSource> { _, _ -> Result.Success("host.test") }) }
            })) { activity ->
                val tab = openTab(activity)
                tab.clickTab(R.id.flPositionsClosedContainer, 2)
                block(tab)
            }
        } finally {
            TradingSocketStandIn.of(server).stop()
            server.stop()
        }
    }

    @Test
    fun closedTabListsTheStandInsDealsOfTheDayUnderTheirDay_aRowOpensItsDetails() {
        val now = System.currentTimeMillis()
        // a buy opened two days ago, closed today: today's deal (REST) gets its entry from the history (GraphQL)
        withClosedTab({ demo -> listOf(
            TradingSocketStandIn.Deal(900, 900, demo, "EURUSD", "buy", true, now - 2 * 86_400_000L, 1.1, 0.5, 0.0),
            TradingSocketStandIn.Deal(901, 900, demo, "EURUSD", "sell", false, now, 1.2, 0.5, 25.0)) }) { tab ->
            val list = tab.page(2, 2)
            // the day's header (its date as Robolectric's clock places it), then the deal
            assertTrue(list.row(0).findViewById<android.widget.TextView>(R.id.primaryText)!!.text.isNotBlank())
            assertEquals("EURUSD", list.row(1).findViewById<android.widget.TextView>(R.id.tvPositionName)!!.text.toString())
            list.row(1).findViewById<android.view.View>(R.id.clItemsContentContainer)!!.performClick()
            idle()
            assertNotNull(tab.childFragmentManager.findFragmentByTag("ClosedPositionDialogFragment") as? ClosedPositionDialogFragment)
        }
    }

    @Test
    fun closedTabPagesTheDaysDealsBy30_scrollingToTheEndLoadsTheRestOnce() {
        val day = (System.currentTimeMillis() / 86_400_000L - 2) * 86_400_000L + 3_600_000L
        withClosedTab({ demo -> (0 until 31).map { i ->
            TradingSocketStandIn.Deal(1000L + i, 500L + i, demo, "EURUSD", "sell", false, day + i * 60_000L, 1.2, 0.5, 1.0) } }) { tab ->
            // the newest 30 deals, each once (no day header: the deals carry no entry deal)
            val list = tab.page(2, 30)
            list.smoothScrollBy(0, 100_000)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            tab.page(2, 31)
            assertEquals((1000L..1030L).toList(), service.getClosedPositions().map { it.dealId!!.toLong() }.sorted())
        }
    }
}
