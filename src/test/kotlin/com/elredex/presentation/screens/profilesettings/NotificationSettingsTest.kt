package com.elredex.presentation.screens.profilesettings

import app.binding.ItemNotificationTypeOfSettingsBinding
import app.domain.usecase.UserAccessor
import com.elredex.databinding.FragmentNotificationSettingsBinding
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.presentation.di.module.notificationSettingsStoreModuleDefinition
import com.elredex.presentation.di.module.notificationSettingsViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import usecase.GetNotificationsUseCase

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theServersCategoriesAreListedAndOneOpensItsSettings() {
        setOnline(true)
        val users = signedInUsers(server, "s@example.com")
        runBlocking { users.updateNotificationSettings(InboxNotificationSettings(InboxNotificationType.SECURITY, NotificationSettingsType.DISABLED, NotificationSettingsType.ENABLED)) }
        val modules = listOf(profileModule(), module {
            single { users }; factory { UserAccessor(get()) }; factory { GetNotificationsUseCase(get()) }
            notificationSettingsStoreModuleDefinition(); notificationSettingsViewModuleDefinition()
        })
        withProfileScreen(modules, R.id.notificationSettingsFragment, onlyThisScreen = true) { nav, fragment ->
            val rows = FragmentNotificationSettingsBinding.bind(fragment.requireView()).rvListOfInboxNotification
            // a new user has every category; security comes second
            fun security() = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { ItemNotificationTypeOfSettingsBinding.bind(it).tvNotificationTypeName.text.toString() == "Security alerts" }
            idleUntil { rows.childCount > 0 }
            rows.scrollToPosition(1)
            idleUntil { security() != null }
            val row = security()!!
            assertEquals("Security alerts", ItemNotificationTypeOfSettingsBinding.bind(row).tvNotificationTypeName.text.toString())
            row.performClick(); idle()
            assertEquals(R.id.customizeNotificationSettingsFragment, nav.currentDestination?.id)
            assertEquals(InboxNotificationType.SECURITY.name, nav.currentBackStackEntry!!.arguments!!.get("customizeNotificationSettingsUiType").toString())
        }
    }

}
