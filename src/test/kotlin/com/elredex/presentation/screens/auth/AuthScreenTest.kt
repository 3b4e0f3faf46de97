package com.elredex.presentation.screens.auth

import analytics.SendAnalyticsEvent
import android.content.Context
import android.os.Looper
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import app.analytics.AnalyticsLogger
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.translation.TranslationModel
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.News
import com.stopwatch.ex.rev.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import labels.LabelHelper
import locale.LocaleHelper
import org.junit.After
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the auth screen tests share: Koin with the services every screen takes, actions in and news out, the nav graph's targets. */
abstract class AuthScreenTest {
    protected val context: Context = RuntimeEnvironment.getApplication()
    protected val events = mutableListOf<AnalyticsEvent>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    protected val preferences = AppPreferences(context.getSharedPreferences("auth-test", Context.MODE_PRIVATE))
    protected val labels = LabelHelper(object : TranslationCacheSource {
        override suspend fun getTranslations(): List<TranslationModel> = emptyList()
        override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
        override suspend fun saveTranslations(translations: List<TranslationModel>) = Unit
    }, LocaleHelper(preferences))

    /** The calls a fake of [T] got, by method name and arguments (the continuation left out). */
    protected val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** A fake [T] that records its calls and answers each by [answer] (method name → result). */
    protected inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().filter { it !is kotlin.coroutines.Continuation<*> }
            answer(method.name) ?: throw AssertionError("no call expected: ${method.name}")
        } as T

    protected fun ok(value: Any = Unit) = Result.Success(value)

    protected fun startDi(vararg appModules: Module, definitions: Module.() -> Unit) {
        stopKoin() // a graph another test's Application left behind
        startKoin {
            androidContext(context)
            modules(module {
                single { labels }
                single { SendAnalyticsEvent(object : AnalyticsLogger {
                    override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { events += event }
                }) }
                single<DefaultPreference> { preferences }
                definitions()
            })
            modules(*appModules)
        }
    }

    @After
    fun stopDi() {
        scope.cancel()
        stopKoin()
    }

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
