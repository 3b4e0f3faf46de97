package com.elredex.presentation.screens.account

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import account.repository.AccountRepository2
import analytics.SendAnalyticsEvent
import app.account.AccountDataUseCase
import app.analytics.AnalyticsLogger
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.di.module.BannerStoreModule
import com.elredex.presentation.di.module.BannerViewModelModule
import com.elredex.presentation.screens.banner.ui.BannerFragmentArgs
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BannerScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val tracked = mutableListOf<AnalyticsEvent>()

    /** No active account is cached: every account read fails. */
    private val noAccounts = Proxy.newProxyInstance(
        AccountRepository2::class.java.classLoader, arrayOf(AccountRepository2::class.java)
    ) { _, _, _ -> Result.Failure<Any>(errors = emptyMap()) } as AccountRepository2

    private val modules = listOf(labelsModule(context), module {
        single { AccountDataUseCase(noAccounts) }
        single { SendAnalyticsEvent(object : AnalyticsLogger {
            override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { tracked += event }
        }) }
        BannerStoreModule(this)
        BannerViewModelModule(this)
    })

    private class BuiltScreensOnly : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            runCatching { check(!className.endsWith("SpaFragment")); super.instantiate(classLoader, className) }.getOrElse { Fragment() } // SPA: its repositories are not bound yet
    }

    private fun banner(endpoint: SpaEndpointType) = PromotionBannerModel(
        id = "promo-1", title = "Double bonus", subtitle = "", description = "<b>Deposit</b> and get more",
        imageUrl = "http://127.0.0.1/banner.svg", actionEndpoint = endpoint, buttonLabel = "Get bonus"
    )

    @Test
    fun bannerShowsThePromotionAndItsButtonOpensTheWebPageOrRefusesWithoutAnAccount() = withScreenHost(modules) { activity ->
        fun open(model: PromotionBannerModel): NavHostFragment {
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
            host.childFragmentManager.fragmentFactory = BuiltScreensOnly()
            val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
            graph.setStartDestination(R.id.bannerFragment)
            host.navController.setGraph(graph, BannerFragmentArgs(BannerArguments(model)).toBundle())
            idle()
            return host
        }

        val promo = open(banner(SpaEndpointType.SPA_PROMO_CODE))
        val view = promo.requireView()
        assertEquals("Double bonus", view.findViewById<TextView>(R.id.tvBannerTitleLong)!!.text.toString())
        assertEquals("Deposit and get more", view.findViewById<TextView>(R.id.tvDescription)!!.text.toString())
        view.findViewById<TextView>(R.id.tvBannerButton)!!.performClick()
        idle()
        assertEquals(R.id.spaFragment, promo.navController.currentDestination?.id)
        val args: Bundle? = promo.navController.currentBackStackEntry?.arguments
        assertEquals(
            SpaEndpointType.SPA_PROMO_CODE,
            args?.let { BundleCompat.getParcelable(it, "spaArguments", SpaArgument::class.java) }?.endpoint
        )
        assertEquals(listOf("OpenPromoBanner", "ClickBannerButton"), tracked.map { it::class.simpleName })

        val deposit = open(banner(SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT))
        deposit.requireView().findViewById<TextView>(R.id.tvBannerButton)!!.performClick()
        idle()
        assertEquals(R.id.bannerFragment, deposit.navController.currentDestination?.id)
        assertEquals(
            "Sorry, we are facing some technical issues. Please try again later",
            ShadowToast.getTextOfLatestToast()
        )
    }
}
