/*
 * Tests the push switch of the ACTIVITY category's notification settings. The switch starts
 * checked and enabled. Tapping it opens a confirmation dialog, whose negative button is the one
 * that turns push off. The server must then hold push DISABLED with the other setting still
 * ENABLED. With the network off, tapping to turn it back on must be refused. The switch must then
 * be unchecked again and the stored value unchanged.
 */
package com.elredex.presentation.screens.profilesettings

import android.content.DialogInterface
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.profile.UserRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType.DISABLED
import com.elredex.domain.model.user.NotificationSettingsType.ENABLED
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** A category's notification settings on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CustomizeNotificationSettingsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun pushGoesOffOnTheServerAfterConfirmingAndOfflineTheSwitchGoesBack() {
        server.signedInUser("cn@example.com")
        val users = GlobalContext.get().get<UserRepositoryContract>()
        // Refreshes the user from the server, then picks the single ACTIVITY entry; single throws
        // when there are none or several.
        fun saved() = runBlocking { users.updateUserData() }.let {
            (users.getCachedUser() as Result.Success).value.notificationSettings.single { it.inboxNotificationNameType == InboxNotificationType.ACTIVITY } }
        // The argument picks which category this screen edits.
        withProfileScreen(R.id.customizeNotificationSettingsFragment,
            bundleOf("customizeNotificationSettingsUiType" to CustomizeNotificationSettingsUiType.ACTIVITY)) { _, fragment ->
            val push = fragment.requireView().requireViewById<CompoundButton>(R.id.sPushSwitch)
            // Clicks, idles, then advances the clock two seconds so delayed work from the tap
            // runs.
            fun tap() { push.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }
            // Listed as [checked, enabled], both true at start.
            assertEquals(listOf(true, true), listOf(push.isChecked, push.isEnabled))

            // turning off asks first (its negative button turns it off), then the server keeps it
            tap()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // The switch is turned off on the server only after the dialog, so this waits on the
            // server's data, not the switch.
            idleUntil { saved().pushNotificationSetting == DISABLED }
            // Only push changed; the entry's other setting stays ENABLED.
            assertEquals(InboxNotificationSettings(InboxNotificationType.ACTIVITY, DISABLED, ENABLED), saved())
            assertEquals(false, push.isChecked)

            // offline, turning it back on is refused and the switch goes back
            setOnline(false)
            // Turning on is not confirmed by a dialog here; the tap alone triggers the request,
            // which fails offline.
            tap()
            // The switch flips back to unchecked after the failure.
            assertEquals(false, push.isChecked)
            // The stored push setting is still DISABLED.
            assertEquals(DISABLED, saved().pushNotificationSetting)
        }
    }
}
