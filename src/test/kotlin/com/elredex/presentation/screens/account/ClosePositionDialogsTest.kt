package com.elredex.presentation.screens.account

import android.widget.TextView
import account.repository.AccountRepository2
import app.account.AccountDataUseCase
import app.instrument.InstrumentHelper2
import com.elredex.domain.model.base.Result
import com.elredex.presentation.di.module.DeletePendingOrderDialogStoreModule
import com.elredex.presentation.di.module.DeletePendingOrderDialogViewModule
import com.elredex.presentation.di.module.closeOpenPositionDialogStoreModule
import com.elredex.presentation.di.module.closeOpenPositionDialogViewModule
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.observer.DeletePendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.deletependingorderdialog.observer.DeletePendingOrderDialogSocketObserver
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.stopwatch.ex.rev.R
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClosePositionDialogsTest {

    private val context = RuntimeEnvironment.getApplication()

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.name.startsWith("get")) Result.Failure<Any>(errors = emptyMap()) else error(method.name) } as T

    private val modules = listOf(labelsModule(context), module {
        single { SocketGlobalObserver() }
        single { InstrumentsGlobalObserver() }
        single<InstrumentHelper2> { unused() }
        single { AccountDataUseCase(unused<AccountRepository2>()) }
        factory { CloseOpenPositionDialogSocketObserver(get()) }
        factory { CloseOpenPositionDialogInstrumentsObserver(get()) }
        factory { DeletePendingOrderDialogSocketObserver(get()) }
        factory { DeletePendingOrderDialogInstrumentsObserver(get()) }
        DeletePendingOrderDialogStoreModule(this)
        DeletePendingOrderDialogViewModule(this)
    }, closeOpenPositionDialogStoreModule, closeOpenPositionDialogViewModule)

    private fun android.view.View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun closeConfirmShowsThePositionAndConfirmsOnlyOnConfirm() = withScreenHost(modules) { activity ->
        val confirmed = mutableListOf<Long>()
        fun open() = CloseOpenPositionDialogFragment.newInstance(
            CloseOpenPositionDialogDataModel(123L, "EURUSD", "0.10", "1.08500", "+12.30 USD", R.color.green_400, AccountOrderType.BUY)
        ) { confirmed += it }.also { it.show(activity.supportFragmentManager, "close"); idle() }

        val cancelled = open()
        cancelled.requireView().findViewById<TextView>(R.id.tvCancel)!!.performClick()
        idle()
        assertFalse(cancelled.isAdded)
        assertEquals(emptyList<Long>(), confirmed)

        val dialog = open()
        val view = dialog.requireView()
        assertEquals("Close buy #123?", view.text(R.id.tvTitle))
        assertEquals(listOf("0.10", "1.08500", "+12.30 USD"), listOf(view.text(R.id.tvLotsValue), view.text(R.id.tvPriceValue), view.text(R.id.tvProfitValue)))
        view.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        idle()
        assertEquals(listOf(123L), confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun deleteConfirmShowsTheOrderAndReturnsItsTicket() = withScreenHost(modules) { activity ->
        val deleted = mutableListOf<Long>()
        val dialog = DeletePendingOrderDialogFragment.newInstance(
            DeletePendingOrderDialogDataModel(777L, "XAUUSD", "1.00", "2300.00", "2310.50", AccountOrderType.SELL_LIMIT)
        ) { deleted += it }
        dialog.show(activity.supportFragmentManager, "delete")
        idle()

        val view = dialog.requireView()
        assertEquals("Delete sell limit #777?", view.text(R.id.tvTitle))
        assertEquals(listOf("1.00", "2300.00", "2310.50"), listOf(view.text(R.id.tvLotsValue), view.text(R.id.tvOrderPriceValue), view.text(R.id.tvCurrentPriceValue)))
        view.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        idle()
        assertEquals(listOf(777L), deleted)
        assertFalse(dialog.isAdded)
    }
}
