/*
 * Opens the bonuses screen from the main page once for each row. Each time it checks that every
 * row is on screen and tall enough to tap, then taps one row and checks which web page endpoint
 * reaches the destination. After each tap it returns to the main page so the next open starts from
 * the same place. A last open without refer-a-friend checks that its row is hidden, then saves a
 * picture of the screen.
 */
package com.elredex.presentation.screens.account

import android.view.View
import androidx.core.os.BundleCompat
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.bonuses.ui.BonusesFragment
import com.elredex.presentation.screens.bonuses.ui.BonusesFragmentArgs
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Bonuses from the main page: its rows on screen under the toolbar, each opening its web page; refer-a-friend only when asked for. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BonusesScreenTest {

    @Test
    fun eachRowOnScreenOpensItsWebPage() = AccountApp("bonuses@example.com").use { app ->
        fun open(needShowRaF: Boolean): View {
            // Navigates by the main page's action, so the current destination must be the main
            // page; the pop at the end of each loop restores that.
            app.nav.navigate(R.id.mainPageToBonuses, BonusesFragmentArgs(needShowRaF).toBundle())
            // Waits for the fragment's view to be shown as well as for the destination, so the
            // rows can be measured.
            app.waitFor { app.nav.currentDestination?.id == R.id.bonusesFragment && app.find(BonusesFragment::class.java)?.view?.isShown == true }
            return app.find(BonusesFragment::class.java)!!.requireView()
        }
        val rows = mapOf(
            R.id.tvTradingContests to SpaEndpointType.SPA_TRADING_AND_PROMOTIONS,
            R.id.tvReceiveBonuses to SpaEndpointType.SPA_RECEIVED_BONUSES,
            R.id.tvPromoCode to SpaEndpointType.SPA_PROMO_CODE,
            R.id.tvReferFriends to SpaEndpointType.SPA_REFER_FRIEND
        )
        // Each row needs a fresh open, because its tap leaves the bonuses screen.
        rows.forEach { (row, endpoint) ->
            val view = open(needShowRaF = true)
            // 48 times density is 48 dp in pixels; at density 2.0 a row needs at least 96 px. The
            // view tree is the failure message.
            assertTrue(view.tree(), rows.keys.all { view.findViewById<View>(it)!!.let { r -> r.onScreen() && r.height >= 48 * r.resources.displayMetrics.density } })
            view.findViewById<View>(row)!!.performClick()
            app.waitFor { app.nav.currentDestination?.id == R.id.spaFragment }
            assertEquals(endpoint, BundleCompat.getParcelable(app.nav.currentBackStackEntry!!.arguments!!, "spaArguments", SpaArgument::class.java)!!.endpoint)
            // Pops everything above the main page, both the web page and the bonuses screen, but
            // keeps the main page itself.
            app.nav.popBackStack(R.id.mainPageFragment, false)
        }
        open(needShowRaF = false)
        // Requires the first row's text too, so the hidden check is made on a filled screen rather
        // than one still loading.
        app.waitFor { app.find(BonusesFragment::class.java)!!.requireView().let { it.text(R.id.tvTradingContests).isNotEmpty() && !it.findViewById<View>(R.id.tvReferFriends)!!.isShown } }
        app.picture("bonuses")
    }
}
