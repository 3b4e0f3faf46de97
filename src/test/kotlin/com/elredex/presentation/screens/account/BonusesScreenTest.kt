package com.elredex.presentation.screens.account

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.di.module.bonusesStoreModule
import com.elredex.presentation.di.module.bonusesViewModule
import com.elredex.presentation.screens.bonuses.ui.BonusesFragmentArgs
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BonusesScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Screens of other parts not yet built open as empty fragments; only the navigation is checked. */
    private class BuiltScreensOnly : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            runCatching { check(!className.endsWith("SpaFragment")); super.instantiate(classLoader, className) }.getOrElse { Fragment() } // SPA: its repositories are not bound yet
    }

    @Test
    fun eachRowOpensItsWebPageFromTheNavGraph() = withScreenHost(
        listOf(labelsModule(context), bonusesStoreModule, bonusesViewModule)
    ) { activity ->
        fun openBonuses(needShowRaF: Boolean): NavHostFragment {
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
            host.childFragmentManager.fragmentFactory = BuiltScreensOnly()
            val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            graph.setStartDestination(R.id.bonusesFragment)
            host.navController.setGraph(graph, BonusesFragmentArgs(needShowRaF).toBundle())
            idle()
            return host
        }

        fun openedEndpoint(host: NavHostFragment): SpaEndpointType? {
            val args: Bundle? = host.navController.currentBackStackEntry?.arguments
            return args?.let { BundleCompat.getParcelable(it, "spaArguments", SpaArgument::class.java) }?.endpoint
        }

        val rows = mapOf(
            R.id.tvTradingContests to SpaEndpointType.SPA_TRADING_AND_PROMOTIONS,
            R.id.tvReceiveBonuses to SpaEndpointType.SPA_RECEIVED_BONUSES,
            R.id.tvPromoCode to SpaEndpointType.SPA_PROMO_CODE,
            R.id.tvReferFriends to SpaEndpointType.SPA_REFER_FRIEND
        )
        rows.forEach { (row, endpoint) ->
            val host = openBonuses(needShowRaF = true)
            host.requireView().findViewById<TextView>(row)!!.performClick()
            idle()
            assertEquals(R.id.spaFragment, host.navController.currentDestination?.id)
            assertEquals(endpoint, openedEndpoint(host))
        }

        val withoutRaF = openBonuses(needShowRaF = false)
        assertEquals(
            android.view.View.GONE,
            withoutRaF.requireView().findViewById<TextView>(R.id.tvReferFriends)!!.visibility
        )
    }
}
