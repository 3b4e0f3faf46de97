package com.elredex.presentation.screens.account

import analytics.SendAnalyticsEvent
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.transactions.TransactionsRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.di.module.pendingOrderDialogStoreModule
import com.elredex.presentation.screens.account.accountmain.ui.model.BraroBexItemUiModel
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogNews
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogState
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogStore
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogInstrumentsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogSocketObserver
import com.elredex.presentation.screens.account.pendingorderdialog.observer.PendingOrderDialogTransactionsObserver
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import datetime.DateTimeHelper
import globalobserver.InstrumentsGlobalObserver
import globalobserver.SocketGlobalObserver
import globalobserver.TransactionsGlobalObserver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
    }, pendingOrderDialogStoreModule)

    @Test
    fun changedTakeProfitIsSentAsAModifyRequestAndDeleteAsksForConfirmation() = withScreenHost(modules) { _ ->
        runBlocking {
            val store = GlobalContext.get().get<PendingOrderDialogStore>()
            var state = PendingOrderDialogState()
            // The action goes through the reducer, then the middleware, whose answer is reduced too.
            suspend fun send(action: PendingOrderDialogAction): PendingOrderDialogNews? {
                val (s, n) = store.reducer(state, action)
                state = s ?: state
                val follow = store.middlewares.first()(action) ?: return n
                val (s2, n2) = store.reducer(state, follow)
                state = s2 ?: state
                return n2 ?: n
            }
            val header = BraroBexItemUiModel(positionId = 42L, positionName = "EURUSD")
            send(PendingOrderDialogAction.OnScreenOpened(
                PendingOrderDialogDataModel(header, 42L, 2, "EURUSD", "10:00", null, false, 1.1, 1.2, null), false))
            assertEquals("#42", state.positionIdValue)
            send(PendingOrderDialogAction.OnTakeProfitTextChanged(1.25))
            send(PendingOrderDialogAction.OnConfirmOrderChangesClicked)
            val request = sent.single().transactionRequestData as TransactionRequest.ModifyPositionRequest
            assertEquals(42L, sent.single().id)
            assertEquals(1.25, request.takeProfit!!, 0.0)
            assertEquals(PendingOrderDialogNews.ShowDeleteOrderDialog(42L), send(PendingOrderDialogAction.OnClosePendingOrderClicked))
        }
    }
}
