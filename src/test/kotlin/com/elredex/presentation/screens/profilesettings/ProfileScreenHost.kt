package com.elredex.presentation.screens.profilesettings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elredex.presentation.screens.account.withScreenHost
import com.stopwatch.ex.rev.R
import java.lang.reflect.Proxy
import org.koin.core.module.Module
import org.koin.dsl.module
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.analytics.AnalyticsEvent
import org.robolectric.shadows.ShadowLooper

/** An interface answering the named calls (by method name, with the call's arguments); any other call fails. */
inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> (byName[method.name] ?: error("unexpected call ${method.name}"))(args ?: emptyArray())
        }
    } as T
}

/** The profile screens' common helpers: labels with their English defaults, and analytics recorded into [events]. */
fun profileModule(events: MutableList<AnalyticsEvent> = mutableListOf()) = module {
    single { defaultLabels() }
    single { SendAnalyticsEvent(fake<app.analytics.AnalyticsLogger>("track" to { a -> com.elredex.domain.model.base.Result.Success(Unit).also { events += a[0] as AnalyticsEvent } })) }
}

/**
 * Opens [destination] of the app's nav graph in a NavHostFragment (with [modules] loaded beside
 * the app's Koin graph) and runs [block] on its nav controller. A destination of another part that
 * is not built yet (or, with [onlyThisScreen], any other screen) is stood in for by a plain fragment,
 * so navigating to it can be seen.
 */
fun <T> withProfileScreen(modules: List<Module>, destination: Int, args: Bundle? = null, onlyThisScreen: Boolean = false, block: (NavController, Fragment) -> T): T =
    withScreenHost(modules) { activity ->
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            var opened = 0
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (onlyThisScreen && className != NavHostFragment::class.java.name && opened++ > 0) Fragment()
                else runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
        ShadowLooper.idleMainLooper()
        block(host.navController, host.childFragmentManager.primaryNavigationFragment!!)
    }

/** Lists go through AsyncListDiffer, which diffs off the main thread: idles the main looper until [done] holds (at most 2 s). */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
}
