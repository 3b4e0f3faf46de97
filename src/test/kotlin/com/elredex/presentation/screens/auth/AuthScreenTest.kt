package com.elredex.presentation.screens.auth

import android.content.Context
import android.os.Looper
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import app.preferences.DefaultPreference
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.News
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import labels.LabelHelper
import org.junit.After
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the auth screen tests share, over the app's own Koin graph as DiGraph.start leaves it: actions in and news out, the nav graph's targets. */
abstract class AuthScreenTest {
    protected val context: Context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    protected val preferences get() = getKoin().get<DefaultPreference>()
    protected val labels get() = getKoin().get<LabelHelper>()

    @After
    fun stopCollecting() = scope.cancel()

    /** Collects the view model's news, sends the actions, and lets the main looper run them. */
    protected fun <N : News> BaseViewModel<*, *, N>.newsOf(vararg actions: Action): List<N> {
        val news = mutableListOf<N>()
        scope.launch { newsFlow.collect { news += it } }
        @Suppress("UNCHECKED_CAST")
        actions.forEach { (this as BaseViewModel<*, Action, N>).obtainAction(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return news
    }

    /** Where the app's nav graph takes these directions from the given destination. */
    protected fun graphTarget(from: Int, directions: NavDirections): Int {
        @Navigator.Name("fragment")
        class Destinations : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination(this)
        }
        val navigators = NavigatorProvider().apply { addNavigator(NavGraphNavigator(this)); addNavigator(Destinations()) }
        val graph = NavInflater(context, navigators).inflate(R.xml.nav_graph)
        return graph.findNode(from)!!.getAction(directions.actionId)!!.destinationId
    }
}
