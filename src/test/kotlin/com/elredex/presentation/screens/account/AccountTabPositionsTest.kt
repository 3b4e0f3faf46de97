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
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import webview.GetWebViewHostUseCase

/** The account tab as the host opens it: the open tab lists the socket's positions, a row tap opens the open-position dialog. */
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

    @Test
    fun openTabListsThePositionsAndARowTapOpensTheOpenPositionDialog() = withScreenHost(modules) { activity ->
        val tab = AccountFragment.newInstance({}, {}, {}, {}, {}, {}, {}, {}, {}, { it() }, {})
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, tab).commitNow()
        idle()
        tab.viewModel.obtainAction(AccountAction.OnOpenTabClicked)
        idle()

        val page = tab.childFragmentManager.fragments.first { it.view?.findViewById<RecyclerView>(R.id.rvPositionsList) != null }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPositionsList)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle()
        assertEquals(2, list.adapter!!.itemCount)
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("EURUSD", firstRow.findViewById<android.widget.TextView>(R.id.tvPositionName)!!.text.toString())

        firstRow.findViewById<android.view.View>(R.id.clItemsContentContainer)!!.performClick()
        idle()
        assertNotNull(tab.childFragmentManager.findFragmentByTag("OpenPositionDialogFragment") as? OpenPositionDialogFragment)
    }
}
