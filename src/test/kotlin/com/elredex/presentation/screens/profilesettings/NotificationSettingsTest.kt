package com.elredex.presentation.screens.profilesettings

import app.binding.ItemNotificationTypeOfSettingsBinding
import app.profile.UserRepositoryContract
import com.elredex.databinding.FragmentNotificationSettingsBinding
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.presentation.screens.account.idle
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
        runBlocking { GlobalContext.get().get<UserRepositoryContract>().updateNotificationSettings(
            InboxNotificationSettings(InboxNotificationType.SECURITY, NotificationSettingsType.DISABLED, NotificationSettingsType.ENABLED)) }
        withProfileScreen(R.id.notificationSettingsFragment) { nav, fragment ->
            val rows = FragmentNotificationSettingsBinding.bind(fragment.requireView()).rvListOfInboxNotification
            idleUntil { rows.childCount > 0 }
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920) // every row laid out
            val names = (0 until rows.childCount).map { ItemNotificationTypeOfSettingsBinding.bind(rows.getChildAt(it)).tvNotificationTypeName.text.toString() }
            val security = rows.getChildAt(names.indexOf("Security alerts"))
            security.performClick(); idle()
            assertEquals(R.id.customizeNotificationSettingsFragment, nav.currentDestination?.id)
            assertEquals(InboxNotificationType.SECURITY.name, nav.currentBackStackEntry!!.arguments!!.get("customizeNotificationSettingsUiType").toString())
        }
    }
}
