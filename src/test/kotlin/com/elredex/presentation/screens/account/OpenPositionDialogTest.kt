package com.elredex.presentation.screens.account

import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import android.view.View
import android.widget.TextView
import app.account.AccountDataUseCase
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.socket.SocketRepositoryApi
import app.transactions.TransactionsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.di.module.OpenPositionDialogStoreModule
import com.elredex.presentation.di.module.OpenPositionDialogViewModelModule
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogInstrumentsObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogTransactionsObserver
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.utils.ui.priceedittext.PriceEditText
import com.stopwatch.ex.rev.R
import datetime.DateTimeHelper
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socket.SubscribeOnTicksUseCase
import socket.UnsubscribeOnTicksUseCase
import transactions.OpenTransactionsUseCase
import transactions.TransactionDataModel
import webview.GetWebViewHostUseCase

@RunWith(RobolectricTestRunner::class)
class OpenPositionDialogTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<TransactionDataModel>()
    private val subscribed = mutableListOf<String>()

    private val modules = listOf(labelsModule(context), module {
        single { SocketGlobalObserver() }
        single { InstrumentsGlobalObserver() }
        single { TransactionsGlobalObserver() }
        factory { OpenPositionDialogSocketObserver(get()) }
        factory { OpenPositionDialogTransactionsObserver(get()) }
        factory { OpenPositionDialogInstrumentsObserver(get()) }
        single { GetWebViewHostUseCase(fake<SpaDataSource> { _, _ -> Result.Success("host.test") }) }
        single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
        single { DateTimeHelper() }
        single { SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) }) }
        single { fake<SocketRepositoryApi> { name, args -> if (name == "notifyError") subscribed += args[0] as String; Unit } }
        single { SubscribeOnTicksUseCase(get()) }
        single { UnsubscribeOnTicksUseCase(get()) }
        single { OpenTransactionsUseCase(fake<TransactionsRepository> { name, args -> if (name == "sendRequestsByTransactions") @Suppress("UNCHECKED_CAST") sent.addAll(args[0] as List<TransactionDataModel>); Unit }) }
        single { AccountDataUseCase(fake<AccountRepository2> { name, _ -> if (name == "getAccount") Result.Success(testAccount()) else null }) }
        OpenPositionDialogStoreModule(this)
        OpenPositionDialogViewModelModule(this)
    })

    @Test
    fun takeProfitAndStopLossAreCheckedThenSentAsOneModifyRequest_closeAsksTheHost() = withScreenHost(modules) { activity ->
        val closeAsked = mutableListOf<Long>()
        // A buy at 1.10 with take profit 1.20, opened as the account tab opens it from a row tap.
        val header = BraroBexItemUiModel(positionId = 42L, positionName = "EURUSD")
        val dialog = OpenPositionDialogFragment.newInstance(
            OpenPositionDialogDataModel(header, 4242L, "EURUSD", 1.1, 0, "10:00", "0 $", 1.2, null), { closeAsked += it }, {}, {})
        dialog.show(activity.supportFragmentManager, "open")
        idle()
        val window = dialog.requireDialog()
        fun text(id: Int) = window.findViewById<TextView>(id)!!.text.toString()
        val confirm = window.findViewById<View>(R.id.clConfirmButtonContainer)!!
        assertEquals("#42", text(R.id.tvPositionNumber))
        assertEquals(listOf("EURUSD"), subscribed)

        // A buy's take profit must lie above the price: below it the check's message shows and confirm is off.
        window.findViewById<PriceEditText>(R.id.etTakeProfitValue)!!.setText("1.05")
        idle()
        assertTrue(text(R.id.tvTakeProfitErrorMessage).isNotEmpty())
        assertFalse(confirm.isEnabled)

        window.findViewById<PriceEditText>(R.id.etTakeProfitValue)!!.setText("1.25")
        idle()
        assertEquals("", text(R.id.tvTakeProfitErrorMessage))
        // "+" on an unset stop loss proposes one step below the price, which the check accepts.
        window.findViewById<View>(R.id.ivStopLossValueUpProfit)!!.performClick()
        idle()
        assertEquals("1.09", text(R.id.etStopLossValue))
        assertEquals("", text(R.id.tvStopLossErrorMessage))
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        idle()
        val request = sent.single().transactionRequestData as TransactionRequest.ModifyPositionRequest
        assertEquals(4242L, sent.single().id)
        assertEquals(1.25, request.takeProfit!!, 1e-9)
        assertEquals(1.09, request.stopLoss!!, 1e-9)

        window.findViewById<View>(R.id.tvCancelChanges)!!.performClick()
        idle()
        window.findViewById<View>(R.id.tvClosePosition)!!.performClick()
        idle()
        assertEquals(listOf(42L), closeAsked)
    }
}
