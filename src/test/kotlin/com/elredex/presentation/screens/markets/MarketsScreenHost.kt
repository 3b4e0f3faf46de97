package com.elredex.presentation.screens.markets

import analytics.SendAnalyticsEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.stopwatch.ex.rev.R
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** What the markets screens' tests share: analytics kept in [events], the screen opened from the nav graph. */
internal fun Module.labelsAndAnalytics(events: MutableList<AnalyticsEvent>) {
    single { SendAnalyticsEvent(object : AnalyticsLogger {
        override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { events += event } }) }
}

internal fun openFromGraph(destination: Int): Fragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    host.navController.run { setGraph(navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(destination) }, null) }
    ShadowLooper.idleMainLooper()
    return host.childFragmentManager.fragments.first()
}

/** Runs the main looper until [check] holds, for up to 5 s of wall time. */
internal fun waitFor(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); if (check()) return; Thread.sleep(10) }
}

internal fun RecyclerView.rows(): List<android.view.View> {
    measure(0, 0); layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}
