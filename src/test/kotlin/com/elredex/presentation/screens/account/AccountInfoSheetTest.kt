package com.elredex.presentation.screens.account

import android.content.Context
import android.view.View
import android.widget.TextView
import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.account.WithdrawUseCase
import app.analytics.AnalyticsLogger
import app.instrument.InstrumentHelper
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogStore
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoDialogObserver
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoSocketObserver
import com.elredex.presentation.screens.account.accountinfodialog.observer.AccountInfoTransactionsObserver
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogViewModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import delay.DelayUseCase
import globalobserver.GlobalAccountObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountInfoSheetTest {

    private val context = RuntimeEnvironment.getApplication()
    private val updated = mutableListOf<String>()
    private val events = mutableListOf<AnalyticsEvent>()

    private val modules = listOf(labelsModule(context), module {
        single<Context> { context }
        single { DelayUseCase() }
        single { WithdrawUseCase(fake<AccountRepository2> { name, args -> if (name == "deleteAccount") Result.Success(Unit).also { updated += args[0] as String } else error(name) }) }
        single<DefaultPreference> { AppPreferences(context.getSharedPreferences("account-info-test", Context.MODE_PRIVATE)) }
        single { SocketGlobalObserver() }
        single { GlobalAccountObserver() }
        single { TransactionsGlobalObserver() }
        single { AccountInfoSocketObserver(get()) }
        single { AccountInfoDialogObserver(get()) }
        single { AccountInfoTransactionsObserver(get()) }
        single { SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { events += event } }) }
        single { InstrumentHelper(get(), get(), get()) }
        // As FeatureModule declares the info sheet's store and view model.
        factory { AccountInfoDialogStore(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { AccountInfoDialogViewModel(get()) }
    })

    private fun position(ticket: Long) = SocketOrderPosition(ticket, ticket, 1.08, 1.09, null, null, 0.1, 0, "EURUSD", null,
        null, null, 0.0, 0.0, 5.0, null, null, null, null)

    @Test
    fun sheetShowsLiveFiguresPollsTheAccountOffersCloseAllForMt5AndReturnsItsButtons() = withScreenHost(modules) { activity ->
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isCloseAllPositionsEnabled" to true, "isArmenotechAvailable" to false))
        val chosen = mutableListOf<AccountInfoType>()
        val closeAll = mutableListOf<Pair<List<SocketOrderPosition>, String>>()
        fun open() = AccountInfoDialogFragment.newInstance(testAccount(), "header", { chosen += it }, { list, currency -> closeAll += list to currency })
            .also { it.show(activity.supportFragmentManager, "info"); idle() }

        val sheet = open()
        assertTrue(events.single() is AnalyticsEvent.OpenAccountInfoBS)
        val view = sheet.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.llCombinedViewContentContainer)!!.visibility)

        // The account's state from the trading socket: new balance and two open positions.
        runBlocking { org.koin.core.context.GlobalContext.get().get<SocketGlobalObserver>().publish(SocketUpdateModel(
            SocketResponseType.ACCOUNT_TYPE, """{"type":"AccountState","id":1,"body":{"account":"1000123","balance":1500.0,"equity":1510.0,
            "margin":20.0,"free_margin":1490.0,"margin_level":7550.0,"currency":"USD","orders":[${com.google.gson.Gson().toJson(position(11))},
            ${com.google.gson.Gson().toJson(position(12))}],"pendings":[]}}""")) }
        idle()
        assertEquals("1500.00", view.findViewById<TextView>(R.id.tvBalanceValue)!!.text.toString().filter { it.isDigit() || it == '.' })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.llCombinedViewContentContainer)!!.visibility)

        // The sheet updates the account on the server every interval.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS)
        assertTrue(updated.isNotEmpty() && updated.all { it == "acc-1" })

        view.findViewById<View>(R.id.tvPositionsButton)!!.performClick()
        idle()
        assertEquals(listOf(listOf(11L, 12L) to "$"), closeAll.map { (list, currency) -> list.map { it.ticket } to currency })
        assertFalse(sheet.isAdded)

        val again = open()
        again.dialog!!.findViewById<View>(R.id.tvDeposit)!!.performClick()
        idle()
        assertEquals(listOf(AccountInfoType.DEPOSIT), chosen)
        assertFalse(again.isAdded)
    }
}
