package com.elredex.presentation.screens.main

import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import com.elredex.databinding.FragmentGracePeriodNotifierDialogBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The grace period notifier as the main page opens it after sign-in, from the app's start, for a
 * trader the server gave a grace period: the days left, "later" closes it.
 */
@RunWith(RobolectricTestRunner::class)
class GracePeriodNotifierTest {
    private val server = StubServer().apply { start() }
    private var app: StartedApp? = null

    @After fun stop() { app?.close() ?: server.stop() }

    @Test
    fun theMainPageShowsTheDaysLeft_andLaterClosesIt() {
        val app = StartedApp(server) { server.user("trader@example.com").gracePeriod = StubServer.GracePeriod() }.also { this.app = it }
        fun dialog() = app.mainPage()!!.childFragmentManager.fragments.filterIsInstance<GracePeriodNotifierDialogFragment>().singleOrNull()
        waitFor { dialog()?.view?.let { FragmentGracePeriodNotifierDialogBinding.bind(it).tvDays.text.isNotEmpty() } == true }
        val binding = FragmentGracePeriodNotifierDialogBinding.bind(dialog()!!.requireView())
        assertEquals("30", binding.tvDays.text.toString())
        assertTrue(binding.tvTitle.text.isNotEmpty() && binding.tvVerify.text.isNotEmpty())
        binding.tvLater.performClick()
        waitFor { dialog() == null }
        assertEquals(null, dialog())
    }
}
