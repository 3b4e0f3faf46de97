package com.elredex.presentation.screens.profilesettings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.domain.usecase.UserAccessor
import app.domain.usecase.UserRepositoryHolder
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType.ENABLED
import com.elredex.domain.model.user.NotificationSettingsType.DISABLED
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.di.module.customizeNotificationSettingsStoreModuleDefinition
import com.elredex.presentation.di.module.customizeNotificationSettingsViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.testUser
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomizeNotificationSettingsTest {
    private val sent = mutableListOf<InboxNotificationSettings>()
    private var answer: Result<Unit> = Result.Success(Unit)

    private val repository = object : FakeUserRepository() {
        override fun getCachedUser(): Result<UserModel> = Result.Success(testUser().copy(notificationSettings =
            listOf(InboxNotificationSettings(InboxNotificationType.ACTIVITY, ENABLED, ENABLED))))
        override suspend fun updateNotificationSettings(settings: InboxNotificationSettings): Result<Unit> = answer.also { sent += settings }
    }

    private val modules = listOf(profileModule(), module {
        single { UserAccessor(repository) }
        single { UserRepositoryHolder(repository) }
        customizeNotificationSettingsStoreModuleDefinition()
        customizeNotificationSettingsViewModuleDefinition()
    })

    /** Opens the activity category's settings and turns its push switch off, confirming in the dialog (its negative button turns it off). */
    private fun turnPushOff(check: (push: CompoundButton) -> Unit) = withProfileScreen(modules, R.id.customizeNotificationSettingsFragment,
        bundleOf("customizeNotificationSettingsUiType" to CustomizeNotificationSettingsUiType.ACTIVITY)) { _, fragment ->
        val push = fragment.requireView().requireViewById<CompoundButton>(R.id.sPushSwitch)
        assertEquals(listOf(true, true), listOf(push.isChecked, push.isEnabled))
        push.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
        idle()
        check(push)
    }

    @Test
    fun turningPushOffAfterConfirmSendsTheCategorysSettings() = turnPushOff { push ->
        assertEquals(listOf(InboxNotificationSettings(InboxNotificationType.ACTIVITY, DISABLED, ENABLED)), sent)
        assertEquals(false, push.isChecked)
    }

    @Test
    fun aFailureOrNoNetworkPutsTheSwitchBack() {
        answer = Result.Failure(errors = mapOf("settings" to "Not allowed"))
        turnPushOff { push ->
            assertEquals(1, sent.size)
            assertEquals(true, push.isChecked)
        }
        sent.clear()
        setOnline(false)
        turnPushOff { push ->
            assertEquals(emptyList<InboxNotificationSettings>(), sent)
            assertEquals(true, push.isChecked)
        }
    }
}
