/*
 * Tests the notifications history against a stub server, both through the profile-screen harness
 * and through a full app start. withHistory opens the screen and hands each test the binding plus
 * a function that reads the adapter's current notification items. The tests cover three cases.
 * First, the order from the server and read marking, confirmed afterwards by the app's unread
 * check. Second, paging, where 56 notifications arrive as a first page of 50 and the rest once the
 * list is scrolled to its end. Third, the empty stub shown when every inbox category is disabled,
 * which leads to the notification settings.
 */
package com.elredex.presentation.screens.notificationshistory

import app.binding.FragmentMainPageBinding
import app.binding.FragmentNotificationsBinding
import app.binding.ItemNotificationTypeOfSettingsBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.trade.StartedApp
import com.elredex.presentation.screens.trade.waitFor
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.signedInUser
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import notifications.AlertUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import com.elredex.presentation.screens.account.rows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The notifications history on the app's own Koin graph (as DiGraph.start leaves it), signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val server = StubServer().apply { start() }

    /**
     * runCatching keeps an error from stopping the server from replacing the test's own failure.
     */
    @After fun stop() { runCatching { server.stop() } }

    /**
     * The items function reads the adapter on each call, so repeated calls see lists the differ
     * has delivered since.
     */
    private fun <T> withHistory(block: (FragmentNotificationsBinding, () -> List<NotificationUiModel>) -> T) =
        withProfileScreen(R.id.notificationsFragment) { _, fragment ->
            val view = FragmentNotificationsBinding.bind(fragment.requireView())
            @Suppress("UNCHECKED_CAST")
            val rows = view.rvNotification.adapter as AsyncListDifferDelegationAdapter<DisplayableNotifications>
            // filterIsInstance keeps only notification rows and drops any other displayable
            // entries in the list.
            block(view) { rows.items.filterIsInstance<NotificationUiModel>() }
        }

    @Test
    fun theListComesFromTheServerAndReadingMarksItRead() {
        server.signedInUser("n@example.com")
        // Margin is sent after Deposit, so in newest-first order it is listed first.
        server.notify("n@example.com", "Deposit", "received"); server.notify("n@example.com", "Margin", "low")
        withHistory { view, items ->
            fun shown() = items().map { it.title to it.isRead }
            // Waits until both notifications have loaded before checking their order.
            idleUntil { shown().size == 2 }
            assertEquals(listOf("Margin" to false, "Deposit" to false), shown())
            assertEquals(2, view.rvNotification.rows().size) // a row is as tall as its texts, not the list
            // Every row needs a start padding and its title laid out above its description.
            assertEquals(true, view.rvNotification.rows().all { it.paddingStart > 0 && it.requireViewById<View>(R.id.tvTitle).top < it.requireViewById<View>(R.id.tvDescription).top })
            // The read-all button must be at least 48 dp tall, measured in pixels by the density.
            // At density 2 that is 96 px.
            assertEquals(true, view.tvReadAll.isShown && view.tvReadAll.height >= 48 * view.tvReadAll.resources.displayMetrics.density && view.tvReadAll.paddingStart > 0)

            // a tap on a row marks it read (and opens its details); "read all" marks the rest
            view.rvNotification.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Waits for the first item's isRead flag to become true after the tap.
            idleUntil { shown().first().second }
            assertEquals(listOf(true, false), shown().map { it.second })
            view.tvReadAll.performClick()
            idleUntil { shown().all { it.second } }
            assertEquals(listOf(true, true), shown().map { it.second })
            // With nothing unread left, the read-all button hides.
            assertEquals(false, view.tvReadAll.isShown)
        }
        // the server took the reads: the bell's check finds nothing unread
        assertEquals(false, (runBlocking { GlobalContext.get().get<AlertUseCase>().getContainsUnread() } as Result.Success).value)
    }

    @Test
    fun scrollingToTheEndAppendsTheOlderPage() {
        server.signedInUser("p@example.com")
        (1..56).forEach { server.notify("p@example.com", "%02d".format(it), "body") }
        withHistory { view, items ->
            val newestFirst = (56 downTo 1).map { "%02d".format(it) }
            // The first page holds 50 items, 56 down to 07. The remaining six, 06 to 01, come with
            // the next page.
            idleUntil { items().size == 50 }
            assertEquals(newestFirst.take(50), items().map { it.title })
            // a fling to the end of the list; when it comes to rest there the next page loads
            repeat(3) {
                view.rvNotification.smoothScrollBy(0, 1_000_000)
                repeat(50) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
                idleUntil { items().size == 56 }
            }
            assertEquals(newestFirst, items().map { it.title })
        }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withEveryInboxCategoryOffTheEmptyHistoryAsksToSetThemAndSetNowOpensTheSettings() {
        val app = StartedApp(server) { server.user("trader@example.com").preferences.replaceAll { _, (_, push) -> "DISABLED" to push } }
        try {
            // The main page's bell icon opens the history.
            FragmentMainPageBinding.bind(app.mainPage()!!.requireView()).ivNotification.performClick()
            waitFor { app.nav.currentDestination?.id == R.id.notificationsFragment && app.screen().view != null }
            val view = FragmentNotificationsBinding.bind(app.screen().requireView())
            waitFor { view.tvStubSetNow.isShown }
            app.png("notifications-inbox-disabled")
            assertEquals(listOf("Inbox notifications are currently disabled. You can enable them in ‘Notification settings’", "Set now"),
                listOf(view.tvStubDescription, view.tvStubSetNow).map { it.text.toString() })
            view.tvStubSetNow.performClick()
            waitFor { app.nav.currentDestination?.id == R.id.notificationSettingsFragment }
            assertEquals(R.id.notificationSettingsFragment, app.nav.currentDestination?.id)
            // on the default small screen every category shows, its name above its state, off the edge, with its arrow
            val categories = { app.screen().view?.findViewById<RecyclerView>(R.id.rvListOfInboxNotification)?.let { l -> (0 until l.childCount).map { ItemNotificationTypeOfSettingsBinding.bind(l.getChildAt(it)) } }.orEmpty() }
            // Waits until all six inbox categories have their names on screen.
            waitFor { categories().count { it.tvNotificationTypeName.onScreen() } == 6 }
            assertEquals(6, categories().count { it.tvNotificationTypeName.onScreen() && it.tvNotificationTypeName.top < it.tvNotificationTypeDescription.top })
            assertEquals(6, categories().count { it.root.paddingStart > 0 && it.root.requireViewById<View>(R.id.ivArrow).let { a -> a.onScreen() && a.width > 0 } })
        } finally {
            // Closed in finally so the app shuts down even when an assertion fails. runCatching
            // keeps a close error from replacing that failure.
            runCatching { app.close() }
        }
    }
}
