/*
 * Runs one test once for each of four grace-period state strings, each run named after its state.
 * The test builds a StartedApp on a fresh StubServer and shapes the trader's grace-period record
 * in the block it passes. It then finds a GracePeriodNotifierDialogFragment among the main page's
 * child fragments and checks the days, colours and description through the view binding. Finally
 * it presses Later, or presses verify and checks which page opens.
 */
package com.elredex.presentation.screens.main

import android.view.View
import androidx.core.content.ContextCompat
import com.elredex.databinding.FragmentGracePeriodNotifierDialogBinding
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import com.elredex.presentation.screens.spa.ui.SpaFragmentArgs
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import com.stopwatch.ex.rev.R
import java.time.Duration
import java.time.Instant
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The grace period notifier as the main page opens it after sign-in, from the app's start, for a trader in each of the
 * server's grace period states: active (the days left), expired (none left, in red), stopped (the frozen text, no days),
 * pending (no notifier). "Later" closes it; "verify" opens verification, or personal details while they are unfilled.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class GracePeriodNotifierTest(private val state: String) {
    companion object {
        /**
         * The parameterized runner calls this static method. Each string becomes the constructor's
         * state, and name = {0} names each run after it.
         */
        @JvmStatic @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun states() = listOf("active", "expired", "stopped", "pending")
    }

    /**
     * A fresh server for each run, started as the field initialises.
     */
    private val server = StubServer().apply { start() }
    /**
     * Stays null until StartedApp's constructor returns, so stop can tell whether an app was
     * started.
     */
    private var app: StartedApp? = null

    /**
     * close() returns Unit, so server.stop runs only when app is null; when an app was started,
     * shutdown is left to close.
     */
    @After fun stop() { app?.close() ?: server.stop() }

    @Test
    fun theMainPageShowsTheNotifierOfTheState() {
        val app = StartedApp(server) {
            server.user("trader@example.com").apply {
                // The expired record's start lies 31 days back. The assertions expect 30 days left
                // for active and 0 for this start.
                gracePeriod = when (state) {
                    "expired" -> StubServer.GracePeriod(startedAt = Instant.now().minus(Duration.ofDays(31)))
                    else -> StubServer.GracePeriod(status = state)
                }
                // With the mandatory flow, the verify button is expected to open verification
                // instead of personal details.
                if (state == "expired") verificationFlow = "mandatory"
            }
        }.also { this.app = it }
        // singleOrNull gives null both when no notifier is attached and when more than one is.
        fun dialog() = app.mainPage()!!.childFragmentManager.fragments.filterIsInstance<GracePeriodNotifierDialogFragment>().singleOrNull()
        fun binding() = dialog()?.view?.let { FragmentGracePeriodNotifierDialogBinding.bind(it) }
        if (state == "pending") {
            // There is nothing to wait for, so it runs 100 idle rounds with 20 ms sleeps, about 2
            // seconds of real time, before checking that no dialog appeared.
            repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            assertEquals(null, dialog())
            return
        }
        // The title filling in marks the dialog's content as bound.
        waitFor { binding()?.tvTitle?.text?.isNotEmpty() == true }
        val binding = binding()!!
        val label = app.koin.get<LabelHelper>()::getLabel
        // Two visibility flags followed by the days text; for example, [true, true, "30"] for
        // active.
        val days = listOf(binding.tvDaysLeftLabel, binding.tvDays).map { it.visibility == View.VISIBLE } + binding.tvDays.text.toString()
        val description = binding.tvDescription.text.toString()
        when (state) {
            "active" -> {
                assertEquals(listOf(true, true, "30"), days)
                assertEquals(label("mobile.notifier_grace_period.description"), description)
                assertEquals(ContextCompat.getColor(app.activity, R.color.grey_900), binding.tvDays.currentTextColor)
                // Later must remove the dialog. The active case ends here without pressing verify.
                binding.tvLater.performClick()
                waitFor { dialog() == null }
                assertEquals(null, dialog())
                return
            }
            "expired" -> {
                assertEquals(listOf(true, true, "0"), days)
                assertEquals(label("mobile.notifier_grace_period.description"), description)
                assertEquals(ContextCompat.getColor(app.activity, R.color.red_400), binding.tvDays.currentTextColor)
            }
            "stopped" -> {
                // A stopped period hides both the days label and the count.
                assertEquals(listOf(false, false), days.take(2))
                assertEquals(label("mobile.notifier_grace_period.description_status_frozen"), description)
            }
        }
        binding.tvVerify.performClick()
        waitFor { app.nav.currentDestination?.id == R.id.spaFragment }
        // Only expired, the one case with the mandatory flow, expects verification; active and
        // stopped expect personal details.
        assertEquals(if (state == "expired") SpaEndpointType.SPA_VERIFICATION else SpaEndpointType.SPA_PERSONAL_DETAILS,
            SpaFragmentArgs.fromBundle(app.nav.currentBackStackEntry!!.arguments!!).spaArguments.endpoint)
    }
}
