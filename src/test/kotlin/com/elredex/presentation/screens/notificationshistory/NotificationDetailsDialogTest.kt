package com.elredex.presentation.screens.notificationshistory

import android.os.Looper
import analytics.SendAnalyticsEvent
import app.analytics.AnalyticsLogger
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.notifications.NotificationCta
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogAction
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogNews
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogStore
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogViewModel
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.elredex.presentation.screens.profilesettings.defaultLabels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationDetailsDialogTest {
    @After
    fun stopDi() = stopKoin()

    @Test
    fun theDetailsShowTheNotificationAndAButtonHandsBackItsDeepLink() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val logger = object : AnalyticsLogger {
            override fun track(event: AnalyticsEvent) = Result.Success(Unit).also { tracked.add(event) }
        }
        val viewModel = NotificationDetailsDialogViewModel(NotificationDetailsDialogStore(defaultLabels(), SendAnalyticsEvent(logger)))
        val news = mutableListOf<NotificationDetailsDialogNews>()
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.newsFlow.collect { news.add(it) } }
        val notification = NotificationUiModel(
            id = "n1", title = "Deposit received", description = "Your deposit is on the account", date = "Today",
            needShowReadAllButton = false, groupName = InboxNotificationType.TRADING_ACTIVITY,
            ctas = listOf(NotificationCta(isDefault = true, kind = "deposit", link = "app://deposit", title = "Deposit"))
        )

        viewModel.obtainAction(NotificationDetailsDialogAction.OnScreenOpened(notification))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Deposit received" to "Your deposit is on the account", viewModel.stateFlow.value.run { title to description })
        assertEquals(listOf("app://deposit"), (news.single() as NotificationDetailsDialogNews.UpdateCtas).ctas.map { it.link })

        viewModel.obtainAction(NotificationDetailsDialogAction.OnCtaClicked("app://deposit"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NotificationDetailsDialogNews.OnCtaClicked("app://deposit"), news.last())
        assertEquals(
            listOf(AnalyticsEvent.OpenInboxNotification("trading_activity", "n1"), AnalyticsEvent.ClickOnNotificationButton("deposit")),
            tracked
        )
    }
}
