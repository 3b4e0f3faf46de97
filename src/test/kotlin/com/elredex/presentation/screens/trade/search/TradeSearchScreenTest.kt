package com.elredex.presentation.screens.trade.search

import account.repository.AccountRepository2
import actionbuttons.ActionButtonsHelper
import actionbuttons.ActionButtonsHelper2
import analytics.SendAnalyticsEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountDataUseCase
import app.analytics.AnalyticsLogger
import app.config.SpaDataSource
import app.binding.FragmentTradeSearchBinding
import app.domain.usecase.UserAccessor
import app.instrument.InstrumentHelper
import app.instrument.InstrumentHelper2
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountStatusOnMtType
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.di.module.TradeSearchStoreModule
import com.elredex.presentation.di.module.TradeSearchViewModelModule
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.search.ui.TradeSearchFragmentArgs
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.stopwatch.ex.rev.R
import databinding.ItemOfTradeInstrumentBinding
import datetime.DateTimeHelper
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tradeurl.GetMt5TradeUrlUseCase
import java.lang.reflect.Proxy

/**
 * Trade search opened from the nav graph with the trade tab's instruments: fewer than two
 * characters show all, more filter by name or description ignoring case; a favourite is saved; a
 * tap on an MT4 account routes through the account buttons to the MT4 app (its store page here).
 */
@RunWith(RobolectricTestRunner::class)
class TradeSearchScreenTest {
    private val events = mutableListOf<AnalyticsEvent>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T

    private fun instrument(name: String, description: String) = TradeInstrumentUiModel(
        name, "", "", name, 1, description, "1.1", 1.1, 5, "Add", false, true, "+0.1%", R.drawable.ic_favorite_icon,
        true, android.R.color.black, false, "Forex"
    )

    private val account = Account(
        id = "acc-4", accountNumber = "400123", accountType = "Standard", accountStatusOnMt = AccountStatusOnMtType.ACTIVE,
        balance = 100.0, currency = "USD", currencySymbol = "$", equity = 100.0, externalTransferable = true,
        freeMargin = 100.0, margin = 0.0, isFavorite = false, leverage = "500", platform = "mt4",
        registrationTime = "2024-01-01", server = "Server-MT4", serverType = "real", swapFree = false, tradable = true,
        transferable = true, depositable = true, withdrawable = true, unreliableData = false, isWallet = false,
        typename = "Account", isLiveAccount = true, isArchivedAccount = false, isWelcome = false, isFixedRate = false,
        availableLeverages = emptyList(), marginLevel = null, profitAndLoss = 0.0, openedPositionsAmount = 0,
        isTradeEnabled = true, accountMtGroupName = "group"
    )

    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun filtersFavouritesAndOpensTheMt4App() {
        loadKoinModules(module {
            single { SendAnalyticsEvent(object : AnalyticsLogger {
                override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { events += event } }) }
            single { AccountDataUseCase(fake(AccountRepository2::class.java) { Result.Success(account) }) }
            single<InstrumentHelper2> { InstrumentHelper(get(), get(), get()) }
            single<ActionButtonsHelper2> {
                ActionButtonsHelper(get(), get(), GetMt5TradeUrlUseCase(fake(SpaDataSource::class.java) { null }),
                    UserAccessor(fake(UserRepositoryContract::class.java) { null }), DateTimeHelper(), get<LocaleHelper>(), get())
            }
            TradeSearchStoreModule(this); TradeSearchViewModelModule(this)
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val instruments = listOf(instrument("EURUSD", "Euro vs US Dollar"), instrument("GBPJPY", "Pound vs Yen"),
            instrument("XAUUSD", "Gold vs US Dollar"))
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.tradeSearchFragment) },
            TradeSearchFragmentArgs(TradeInstrumentsArgument(instruments)).toBundle())
        ShadowLooper.idleMainLooper()
        val binding = FragmentTradeSearchBinding.bind(host.childFragmentManager.fragments.first().requireView())
        val list = binding.rvTradeInstruments
        fun shown(): List<String> {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { ItemOfTradeInstrumentBinding.bind(list.getChildAt(it)).tvInstrumentName.text.toString() }
        }
        waitFor { shown().size == 3 }
        assertEquals(listOf("EURUSD", "GBPJPY", "XAUUSD"), shown())

        binding.etTradeSearch.setText("us")
        waitFor { shown().size == 2 }
        assertEquals(listOf("EURUSD", "XAUUSD"), shown())
        binding.etTradeSearch.setText("DOLLAR")
        waitFor { shown().size == 2 }
        binding.etTradeSearch.setText("y")
        waitFor { shown().size == 3 }
        assertEquals(3, shown().size)

        val row = ItemOfTradeInstrumentBinding.bind(list.getChildAt(1))
        row.flActionButtonContainer.performClick()
        waitFor { getKoin().get<DefaultPreference>().getFavoriteInstruments() == "GBPJPY" }
        assertEquals("GBPJPY", getKoin().get<DefaultPreference>().getFavoriteInstruments())
        assertTrue(events.any { it is AnalyticsEvent.AddInstrumentToFavorite })

        ItemOfTradeInstrumentBinding.bind(list.getChildAt(0)).clItemsContentContainer.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().contains("details?id="))
    }
}
