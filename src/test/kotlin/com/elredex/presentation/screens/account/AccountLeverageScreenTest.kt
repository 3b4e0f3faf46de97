package com.elredex.presentation.screens.account

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import account.repository.AccountRepository2
import app.account.GenerateConfirmationCodeUseCase
import app.account.SignInSocialNetworkUseCase
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageStore
import com.elredex.presentation.screens.account.accountleverage.ui.AccountLeverageFragmentArgs
import com.elredex.presentation.screens.account.accountleverage.ui.AccountLeverageViewModel
import com.stopwatch.ex.rev.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountLeverageScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val changes = mutableListOf<ChangeLeverageModel>()

    /** The account (leverage 1:200, two open positions) as the accounts repository returns it. */
    private val repository = Proxy.newProxyInstance(
        AccountRepository2::class.java.classLoader, arrayOf(AccountRepository2::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getAccountByNumber" -> Result.Success(testAccount().copy(
                leverage = "200", openedPositionsAmount = 2,
                availableLeverages = listOf("1:100", "1:200", "1:500").map { LeverageWithThresholdModel(it, null, it) }
            ))
            "changeLeverage" -> Result.Success(Unit).also { changes += args[0] as ChangeLeverageModel }
            else -> error(method.name)
        }
    } as AccountRepository2

    private val modules = listOf(labelsModule(context), module {
        single { SignInSocialNetworkUseCase(repository) }
        single { GenerateConfirmationCodeUseCase(repository) }
        // As FeatureModule declares the leverage screen's store and view model.
        factory { AccountLeverageStore(get(), get(), get(), get()) }
        viewModel { AccountLeverageViewModel(get()) }
    })

    @Test
    fun leverageListMarksTheCurrentOneWarnsBeforeLoweringAndSavesTheChoice() = withScreenHost(modules) { activity ->
        fun open(): RecyclerView {
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
            val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            graph.setStartDestination(R.id.accountLeverageFragment)
            host.navController.setGraph(graph, AccountLeverageFragmentArgs("acc-1").toBundle())
            idle()
            return host.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
                measure(0, 0); layout(0, 0, 1000, 2000)
            }
        }
        var list = open()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(listOf("1:100", "1:200", "1:500"), (0..2).map { row(it).findViewById<TextView>(R.id.tvText)!!.text.toString() })
        assertEquals(android.view.View.VISIBLE, row(1).findViewById<android.view.View>(R.id.ivCheck)!!.visibility)

        // Lowering the leverage with open positions asks first; nothing is saved until the user applies.
        row(0).performClick()
        idle()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(emptyList<ChangeLeverageModel>(), changes)
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(ChangeLeverageModel("acc-1", "100")), changes)

        // Raising it is saved at once (the screen closes after each save).
        list = open()
        row(2).performClick()
        idle()
        assertEquals(ChangeLeverageModel("acc-1", "500"), changes.last())
    }
}
