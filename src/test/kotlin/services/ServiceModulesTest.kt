/*
 * Checks bindings in the Koin graph that the application start builds. Three interfaces resolve to
 * their implementation classes. GlobalAccountObserver is one shared instance, and DelayUseCase is
 * created anew on each get.
 */
package services

import app.date.DateLabelFormatter
import app.date.RelativeDateFormatter
import app.preferences.AppPreferences
import app.preferences.DefaultPreference
import delay.DelayUseCase
import globalobserver.GlobalAccountObserver
import org.junit.Assert.assertNotSame
import verification.AdditionalScreenResolver
import verification.AdditionalScreenResolverImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's own start (TradingApplication → DiGraph) binds the helpers, observers and use cases. */
@RunWith(RobolectricTestRunner::class)
class ServiceModulesTest {
    @Test
    fun theAppsGraphGivesHelpersAsTheirBoundTypesObserversOnceAndUseCasesAnew() {
        val koin = GlobalContext.get()
        assertTrue(koin.get<DefaultPreference>() is AppPreferences)
        assertTrue(koin.get<DateLabelFormatter>() is RelativeDateFormatter)
        assertTrue(koin.get<AdditionalScreenResolver>() is AdditionalScreenResolverImpl)
        // The same instance on both gets shows a single shared binding; a factory binding would
        // fail this check.
        assertSame(koin.get<GlobalAccountObserver>(), koin.get<GlobalAccountObserver>())
        // A different instance each time, so use-case state is never shared between callers.
        assertNotSame(koin.get<DelayUseCase>(), koin.get<DelayUseCase>())
    }
}
