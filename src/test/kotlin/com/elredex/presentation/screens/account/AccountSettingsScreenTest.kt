package com.elredex.presentation.screens.account

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.os.BundleCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsFragment
import com.elredex.presentation.screens.partnership.ui.PartnershipFragment
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Account settings from the account tab's "More" sheet: the account's rows on screen under the toolbar, its number copied,
 * pull to refresh showing the server's new leverage, the password change and the way back to the settings; the partnership
 * screen's rows (the same toolbar) on screen as the config and user allow.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsScreenTest {

    @Test
    fun settingsShowTheAccountOnScreen_copyRefresh_passwordChangeAndBack() = AccountApp("settings@example.com").use { app ->
        app.tab()!!.requireView().findViewById<View>(R.id.flMore)!!.performClick()
        app.waitFor { app.find(AccountMoreDialogFragment::class.java)?.view != null }
        app.find(AccountMoreDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.tvAccountSettings)!!.performClick()
        app.waitFor { app.find(AccountSettingsFragment::class.java)?.view?.text(R.id.tvAccountNumberValue)?.isNotEmpty() == true }
        assertEquals(R.id.accountSettingsFragment, app.nav.currentDestination?.id)
        fun view() = app.find(AccountSettingsFragment::class.java)!!.requireView()
        assertEquals(app.account.number, view().text(R.id.tvAccountNumberValue))
        assertEquals("USD", view().text(R.id.tvAccountCurrencyValue))
        assertTrue(view().tree(), listOf(R.id.tvAccountNumberValue, R.id.tvAccountLeverage, R.id.tvChangeTradingPassword).all { view().findViewById<View>(it)!!.onScreen() })
        app.picture("account-settings")

        view().findViewById<View>(R.id.ivAccountNumberCopy)!!.performClick()
        idle()
        val clipboard = app.controller.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(app.account.number, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // the leverage changed on the server shows after a pull to refresh
        app.account.leverage = "200"
        val swipe = view().findViewById<SwipeRefreshLayout>(R.id.srlSwipeContentLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.waitFor { view().text(R.id.tvAccountLeverage) == "1:200" }

        // the password change, then back to the settings, whose views come back with their state
        view().findViewById<View>(R.id.tvChangeTradingPassword)!!.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.changePasswordFragment }
        assertEquals(ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD,
            BundleCompat.getParcelable(app.nav.currentBackStackEntry!!.arguments!!, "changePasswordType", ChangePasswordType::class.java))
        app.controller.get().onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.find(AccountSettingsFragment::class.java)?.view?.isShown == true }
        assertEquals(R.id.accountSettingsFragment, app.nav.currentDestination?.id)
        assertEquals(app.account.number, view().text(R.id.tvAccountNumberValue))
    }

    @Test
    fun partnershipRowsOnScreenAsTheConfigAndUserAllow() = AccountApp("partner@example.com",
        mapOf("isPartnershipReportsEnabled" to false, "isRegistrationToolsEnabled" to true)).use { app ->
        // opened from the main page (again if the page's own start-up navigation took its place)
        app.waitFor {
            if (app.nav.currentDestination?.id == R.id.mainPageFragment) app.nav.navigate(R.id.mainPageToPartnershipFragment)
            app.find(PartnershipFragment::class.java)?.view?.findViewById<View>(R.id.tvRegistrationTools)?.isShown == true
        }
        val view = app.find(PartnershipFragment::class.java)!!.requireView()
        fun shown(id: Int) = view.findViewById<View>(id)!!.onScreen()
        // no rebates and no subpartners for this trader; reports off and registration tools on in the config
        assertEquals(listOf(false, false, false, true), listOf(R.id.tvRebates, R.id.tvReports, R.id.tvSubpartners, R.id.tvRegistrationTools).map(::shown))
        // the FAQ row (the server gives its page) has its word and a width to tap
        assertEquals(listOf("FAQ", true), listOf(view.text(R.id.tvFrequentlyAskedQuestions), shown(R.id.tvFrequentlyAskedQuestions) && view.findViewById<View>(R.id.tvFrequentlyAskedQuestions)!!.width > 0))
        app.picture("partnership")
        // the FAQ row a finger's height across the page, tapped, opens its page in the browser
        val faq = view.findViewById<View>(R.id.tvFrequentlyAskedQuestions)!!
        assertTrue(view.tree(), faq.height >= 48 * faq.resources.displayMetrics.density && faq.width == view.width && faq.paddingStart > 0)
        faq.performClick()
        app.waitFor { org.robolectric.Shadows.shadowOf(app.controller.get().application).peekNextStartedActivity()?.action == android.content.Intent.ACTION_VIEW }
        view.findViewById<View>(R.id.tvRegistrationTools)!!.performClick()
        app.waitFor { app.nav.currentDestination?.id == R.id.spaFragment }
    }
}
