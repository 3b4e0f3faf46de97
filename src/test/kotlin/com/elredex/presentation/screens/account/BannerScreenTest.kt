/*
 * Walks the account tab's banner through to the personal-data web page, checking each screen
 * before acting on it. The banner's title and subtitle must match the app's label lookup, and the
 * banner must be on screen. Its tap must lead to the banner screen, which shows only its long
 * title, and that screen's button must lead to the web page destination. Each step polls with
 * waitFor before touching views, because loading and navigation finish later than the tap that
 * starts them.
 */
package com.elredex.presentation.screens.account

import android.view.View
import androidx.core.os.BundleCompat
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.banner.ui.BannerFragment
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The user's banner on the account tab (a new trader has not given personal information yet): shown under the account's
 * buttons, its tap opens the banner screen with its title once, whose button opens the personal-data web page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannerScreenTest {

    @Test
    fun userBannerShowsOnTheAccountTab_itsTapOpensTheBannerScreen_whoseButtonOpensItsPage() = AccountApp("banner@example.com").use { app ->
        fun banner() = app.tab()!!.requireView().findViewById<View>(R.id.llPromoBanner)!!
        // banner() looks the view up again on every call, so each poll and assertion reads the
        // tab's current view tree.
        app.waitFor { banner().isShown }
        assertEquals(app.labels.getLabel("mobile.banner_1_v1.title"), banner().text(R.id.tvPromoBannerTitle))
        assertEquals(app.labels.getLabel("mobile.banner_1_v1.subtitle"), banner().text(R.id.tvPromoBannerSubtitle))
        assertTrue(banner().onScreen())
        app.picture("account-banner")

        banner().performClick()
        // Waits for the long title to have text, not only for the fragment to exist, so the checks
        // below see a filled screen.
        app.waitFor { app.find(BannerFragment::class.java)?.view?.text(R.id.tvBannerTitleLong)?.isNotEmpty() == true }
        assertEquals(R.id.bannerFragment, app.nav.currentDestination?.id)
        val screen = app.find(BannerFragment::class.java)!!.requireView()
        // the title once
        assertEquals(listOf(true, false), listOf(R.id.tvBannerTitleLong, R.id.tvBannerTitleShort).map { screen.findViewById<View>(it)!!.isShown })
        // The shown title is the same label the banner used.
        assertEquals(app.labels.getLabel("mobile.banner_1_v1.title"), screen.text(R.id.tvBannerTitleLong))
        assertFalse(screen.text(R.id.tvBannerButton).isEmpty())
        app.picture("banner-screen")

        screen.findViewById<View>(R.id.tvBannerButton)!!.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.spaFragment }
        // The web page destination receives its parcelable under "spaArguments". BundleCompat
        // reads it with its class on every API level.
        assertEquals(SpaEndpointType.SPA_PERSONAL_DATA,
            BundleCompat.getParcelable(app.nav.currentBackStackEntry!!.arguments!!, "spaArguments", SpaArgument::class.java)!!.endpoint)
    }
}
