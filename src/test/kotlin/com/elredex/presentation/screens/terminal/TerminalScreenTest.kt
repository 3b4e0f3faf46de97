package com.elredex.presentation.screens.terminal

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.elredex.databinding.FragmentTerminalBinding
import com.elredex.presentation.di.module.TerminalStoreModule
import com.elredex.presentation.di.module.TerminalViewModelModule
import com.elredex.presentation.screens.terminal.ui.TerminalFragment
import com.elredex.presentation.screens.terminal.ui.TerminalFragmentArgs
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The MT5 web terminal opened through the nav graph's global action: load, progress, close. */
@RunWith(RobolectricTestRunner::class)
class TerminalScreenTest {

    @Test
    fun loadsTheUrlWithProgressAndClosesBack() {
        loadKoinModules(module { TerminalStoreModule(this); TerminalViewModelModule(this) })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val first = TerminalArgument("https://terminal.test/mt5?login=1", "MetaTrader 5")
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.terminalFragment) },
            TerminalFragmentArgs(first).toBundle())
        val second = TerminalArgument("https://terminal.test/mt5?login=2", "Terminal 2")
        nav.navigate(R.id.action_global_fragment_terminal, TerminalFragmentArgs(second).toBundle())
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment as TerminalFragment
        val binding = FragmentTerminalBinding.bind(screen.requireView())
        assertEquals("Terminal 2", binding.tvTitle.text.toString())
        assertEquals(second.url, shadowOf(binding.wvContent).lastLoadedUrl)
        assertEquals(View.VISIBLE, binding.pbLoader.visibility)

        shadowOf(binding.wvContent).webViewClient.onPageFinished(binding.wvContent as WebView, second.url)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.pbLoader.visibility)

        binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first, TerminalFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).terminalArguments)
    }
}
