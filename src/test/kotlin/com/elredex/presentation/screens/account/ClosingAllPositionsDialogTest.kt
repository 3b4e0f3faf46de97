package com.elredex.presentation.screens.account

import android.view.View
import android.widget.TextView
import account.repository.AccountRepository2
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
import app.transactions.TransactionsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.di.module.closingAllPositionsDialogStoreModule
import com.elredex.presentation.di.module.closingAllPositionsDialogViewModule
import com.elredex.presentation.screens.account.closingallpositionsdialog.observer.ClosingAllPositionsDialogSocketObserver
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogFragment
import com.stopwatch.ex.rev.R
import globalobserver.SocketGlobalObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transactions.OpenTransactionsUseCase
import transactions.TransactionDataModel

@RunWith(RobolectricTestRunner::class)
class ClosingAllPositionsDialogTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<List<TransactionDataModel>>()

    private val modules = listOf(labelsModule(context), module {
        single { SocketGlobalObserver() }
        factory { ClosingAllPositionsDialogSocketObserver(get()) }
        single<DefaultPreference> { AppPreferences(context.getSharedPreferences("close-all-test", 0)) }
        single<InstrumentHelper2> { InstrumentHelper(context, get(), get()) }
        single { AccountDataUseCase(fake<AccountRepository2> { name, _ -> if (name == "getAccount") Result.Success(testAccount()) else error(name) }) }
        single { OpenTransactionsUseCase(fake<TransactionsRepository> { name, args ->
            if (name == "sendRequestsByTransactions") { @Suppress("UNCHECKED_CAST") sent += args[0] as List<TransactionDataModel>; Unit } else error(name) }) }
    }, closingAllPositionsDialogStoreModule, closingAllPositionsDialogViewModule)

    /** An open position of the socket's account state: [type] 0 buy, 1 sell. */
    private fun position(ticket: Long, type: Int, profit: Double, volume: Double) = SocketOrderPosition(ticket, ticket, 1.08, 1.09,
        null, null, volume, type, "EURUSD", null, null, null, 0.0, 0.0, profit, null, null, null, null)

    @Test
    fun losingPositionsAreClosedOneRequestEach() = withScreenHost(modules) { activity ->
        val positions = listOf(position(11, 0, 5.0, 0.1), position(12, 1, -3.0, 0.2), position(13, 0, -1.0, 0.3))
        val dialog = ClosingAllPositionsDialogFragment.newInstance(positions, "USD")
        dialog.show(activity.supportFragmentManager, "close-all")
        idle()
        val view = dialog.requireView()
        fun counter(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("3", "1", "2", "2", "1"), listOf(R.id.tvAllOpenItemCounter, R.id.tvAllProfitableItemCounter,
            R.id.tvAllLosingItemCounter, R.id.tvAllBuyItemCounter, R.id.tvAllSellItemCounter).map(::counter))

        view.findViewById<View>(R.id.llAllLosingItem)!!.performClick()
        idle()
        view.findViewById<View>(R.id.tvConfirm)!!.performClick()
        idle()
        assertEquals(listOf(listOf(12L, 13L)), sent.map { batch -> batch.map { it.id } })
        assertEquals(listOf("EURUSD", "EURUSD"), sent.single().map { it.symbol })
        assertFalse(dialog.isAdded)
    }
}
