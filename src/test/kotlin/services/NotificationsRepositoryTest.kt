/*
 * Takes NotificationsRepository from the global Koin graph and walks it through paging against a
 * StubServer. After 56 notifications are posted, the first call returns the newest 50. The next
 * call returns the other 6 and marks the list complete. The cache then holds all 56, newest first.
 * A further request for older items returns an empty page. A newly posted notification is picked
 * up by getNewNotifications and reported as unread.
 */
package services

import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.profilesettings.signedInUser
import kotlinx.coroutines.runBlocking
import notifications.NotificationsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The inbox the notifications screen lists, from the server stand-in through the app's repository (as the app's Koin graph binds it). */
@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun olderPagesFollowTheCachedOnesAndTheNewOnesArePolled() = runBlocking {
        server.signedInUser("n1@example.com")
        (1..56).forEach { server.notify("n1@example.com", "%02d".format(it), "body") }
        val repository = GlobalContext.get().get<NotificationsRepository>()
        fun titles(result: Result<com.elredex.domain.model.notifications.AllNotificationsResult>) = (result as Result.Success).value.notificationsResult.map { it.title }
        val newestFirst = (56 downTo 1).map { "%02d".format(it) }

        // The first page holds 50 items, so "56" down to "07".
        assertEquals(newestFirst.take(50), titles(repository.getFirstNotifications()))
        val older = repository.getMoreNotifications()
        assertEquals(newestFirst.drop(50), titles(older))
        // Six items, fewer than a full page, and flagged as the whole list.
        assertTrue((older as Result.Success).value.isAllNotifications)
        assertEquals(newestFirst, titles(repository.getCachedNotifications()))
        // the cursor moved on to the oldest: nothing is older
        assertEquals(emptyList<String>(), titles(repository.getMoreNotifications()))

        server.notify("n1@example.com", "57", "body")
        // Checked with contains, since the polled result may include more than the new item.
        assertTrue(titles(repository.getNewNotifications()).contains("57"))
        // The new notification makes the unread check true.
        assertTrue((repository.getContainsUnreadNotifications() as Result.Success).value)
    }
}
