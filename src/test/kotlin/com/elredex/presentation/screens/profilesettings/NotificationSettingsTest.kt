/*
 * Lists the server's notification categories and taps "Account activity". The app must then
 * navigate to the category's settings with ACTIVITY as its argument.
 */
package com.elredex.presentation.screens.profilesettings

import app.binding.ItemNotificationTypeOfSettingsBinding
import com.elredex.databinding.FragmentNotificationSettingsBinding
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.presentation.screens.account.idle
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Notification settings on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theServersCategoriesAreListedAndOneOpensItsSettings() {
        server.signedInUser("s@example.com")
        withProfileScreen(R.id.notificationSettingsFragment) { nav, fragment ->
            val rows = FragmentNotificationSettingsBinding.bind(fragment.requireView()).rvListOfInboxNotification
            // Reads only the RecyclerView's attached children, so it names only rows that have
            // been laid out.
            fun names() = (0 until rows.childCount).map { ItemNotificationTypeOfSettingsBinding.bind(rows.getChildAt(it)).tvNotificationTypeName.text.toString() }
            // Measures and lays out on every poll, since categories arrive asynchronously and
            // their rows exist only after layout.
            idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); "Account activity" in names() } // every row laid out
            // The child is found by its name, so the test does not depend on the server's category
            // order.
            rows.getChildAt(names().indexOf("Account activity")).performClick(); idle()
            assertEquals(R.id.customizeNotificationSettingsFragment, nav.currentDestination?.id)
            // The argument is compared by its string form against the enum's name, ACTIVITY.
            assertEquals(InboxNotificationType.ACTIVITY.name, nav.currentBackStackEntry!!.arguments!!.get("customizeNotificationSettingsUiType").toString())
        }
    }
}
