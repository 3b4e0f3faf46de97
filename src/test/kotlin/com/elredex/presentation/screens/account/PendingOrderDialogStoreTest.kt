package com.elredex.presentation.screens.account

import analytics.SendAnalyticsEvent
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.transactions.TransactionsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.TransactionRequest
import android.view.View
import com.elredex.presentation.di.module.pendingOrderDialogStoreModule
import com.elredex.presentation.di.module.pendingOrderDialogViewModule
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexItemUiModel
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogSocketObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogTransactionsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.elredex.utils.ui.priceedittext.PriceEditText
import com.stopwatch.ex.rev.R
import datetime.DateTimeHelper
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transactions.OpenTransactionsUseCase
import transactions.TransactionDataModel
import webview.GetWebViewHostUseCase

@RunWith(RobolectricTestRunner::class)
class PendingOrderDialogStoreTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<TransactionDataModel>()

    private val modules = listOf(labelsModule(context), module {
        single { SocketGlobalObserver() }
        single { InstrumentsGlobalObserver() }
        single { TransactionsGlobalObserver() }
        factory { PendingOrderDialogSocketObserver(get()) }
        factory { PendingOrderDialogTransactionsObserver(get()) }
        factory { PendingOrderDialogInstrumentsObserver(get()) }
        single { GetWebViewHostUseCase(fake<SpaDataSource> { _, _ -> Result.Success("https://host.test") }) }
        single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
        single { DateTimeHelper() }
        single { SendAnalyticsEvent(object : AnalyticsLogger { override fun track(event: com.elredex.domain.model.analytics.AnalyticsEvent) = Result.Success(Unit) }) }
        single { OpenTransactionsUseCase(fake<TransactionsRepository> { name, args -> if (name == "sendRequestsByTransactions") @Suppress("UNCHECKED_CAST") sent.addAll(args[0] as List<TransactionDataModel>); Unit }) }
    }, pendingOrderDialogStoreModule, pendingOrderDialogViewModule)

    @Test
    fun changedTakeProfitIsSentAsAModifyRequestAndDeleteAsksForConfirmation() = withScreenHost(modules) { activity ->
        val deleted = mutableListOf<Long>()
        val header = BraroBexItemUiModel(positionId = 42L, positionName = "EURUSD")
        val dialog = PendingOrderDialogFragment.newInstance(
            PendingOrderDialogDataModel(header, 42L, 2, "EURUSD", "10:00", null, false, 1.1, 1.2, null), { deleted += it }, {}, {})
        dialog.show(activity.supportFragmentManager, "pending")
        idle()
        val window = dialog.requireDialog()
        assertEquals("#42", window.findViewById<android.widget.TextView>(R.id.tvPositionNumber)!!.text.toString())
        window.findViewById<PriceEditText>(R.id.etTakeProfitValue)!!.setText("1.25")
        idle()
        window.findViewById<View>(R.id.clConfirmButtonContainer)!!.performClick()
        idle()
        val request = sent.single().transactionRequestData as TransactionRequest.ModifyPositionRequest
        assertEquals(42L, sent.single().id)
        assertEquals(1.25, request.takeProfit!!, 0.0)
        window.findViewById<View>(R.id.tvClosePosition)!!.performClick()
        idle()
        assertEquals(listOf(42L), deleted)
    }
}
