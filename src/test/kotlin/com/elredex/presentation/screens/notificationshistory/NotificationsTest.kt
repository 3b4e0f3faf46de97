package com.elredex.presentation.screens.notificationshistory

import analytics.SendAnalyticsEvent
import app.date.DateLabelFormatter
import app.date.RelativeDateFormatter
import app.deeplink.DeepLinkResolver
import app.domain.usecase.UserAccessor
import app.graphql.RegistrationTraderMutation
import app.graphql4.ApolloPayloadRemote
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.di.module.notificationsStoreModuleDefinition
import com.elredex.presentation.di.module.notificationsViewModelDefinition
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsNews
import com.elredex.presentation.screens.notificationshistory.notifications.ui.NotificationsViewModel
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.elredex.presentation.screens.profilesettings.FakeUserRepository
import com.elredex.presentation.screens.profilesettings.fake
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.profileModule
import com.elredex.presentation.screens.profilesettings.setOnline
import delay.DelayUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notifications.GetCachedNotificationsUseCase
import notifications.GetFirstNotificationsUseCase
import notifications.GetMoreNotificationsUseCase
import notifications.GetNewNotificationsUseCase
import notifications.NotificationsRepository
import notifications.NotificationsRepositoryImpl
import app.notifications.NotificationMapper
import app.preferences.AppPreferences
import datetime.DateTimeHelper
import notifications.SendNotificationUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.stopwatch.ex.rev.R
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() { server.stop(); stopKoin() }

    @Test
    fun theListComesFromTheServerAndReadingMarksItRead() {
        val token = runBlocking {
            ApolloClient.Builder().serverUrl(server.baseUrl).build().mutation(RegistrationTraderMutation(RegistrationTraderInput(
                sessionType = Optional.Absent, agreement = true, country = "CY", email = "n@example.com", password = "secret-pass",
                networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
                referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent,
            ))).execute().data!!.registrationTrader!!.accessToken
        }
        server.notify("n@example.com", "Deposit", "received"); server.notify("n@example.com", "Margin", "low")
        val remote = ApolloPayloadRemote(ApolloClient.Builder().serverUrl(server.baseUrl).addHttpHeader("Authorization", "Bearer $token").build())
        val users = object : FakeUserRepository() { override fun getCachedUser() = Result.Failure<UserModel>() }
        val modules = listOf(profileModule(), module {
            single { RuntimeEnvironment.getApplication() as android.content.Context }
            single<NotificationsRepository> { NotificationsRepositoryImpl(remote, DateTimeHelper(), NotificationMapper, AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("n", 0))) }
            factory { GetFirstNotificationsUseCase(get()) }; factory { GetMoreNotificationsUseCase(get()) }
            factory { GetCachedNotificationsUseCase(get()) }; factory { GetNewNotificationsUseCase(get()) }
            factory { SendNotificationUseCase(get()) }
            single<DateLabelFormatter> { RelativeDateFormatter() }; single { DelayUseCase() }; single { UserAccessor(users) }
            single<DeepLinkResolver> { fake<DeepLinkResolver>() }
            notificationsStoreModuleDefinition(); notificationsViewModelDefinition()
        })
        setOnline(true)
        // the screen, opened from the nav graph, shows the server's list
        withProfileScreen(modules, R.id.notificationsFragment) { _, fragment ->
            val rows = fragment.requireView().requireViewById<RecyclerView>(R.id.rvNotification)
            idleUntil { rows.adapter!!.itemCount == 2 }
            assertEquals(2, rows.adapter!!.itemCount)
        }
        loadKoinModules(modules)
        val viewModel = GlobalContext.get().get<NotificationsViewModel>()
        val shown = mutableListOf<List<NotificationUiModel>>()
        CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.newsFlow.collect { if (it is NotificationsNews.UpdateNotifications) shown += it.notificationUiModel.filterIsInstance<NotificationUiModel>() }
        }

        viewModel.obtainAction(NotificationsAction.OnSwipeRefreshUsed)
        idleUntil { shown.isNotEmpty() }
        assertEquals(listOf("Margin" to false, "Deposit" to false), shown.last().map { it.title to it.isRead })
        assertEquals(true, viewModel.stateFlow.value.needShowReadAllButton)

        viewModel.obtainAction(NotificationsAction.OnItemNotificationClicked(shown.last().first()))
        idleUntil { shown.size > 1 }
        assertEquals(listOf(true, false), shown.last().map { it.isRead })
        viewModel.obtainAction(NotificationsAction.OnReadAllPressed)
        idleUntil { shown.size > 2 }
        assertEquals(listOf(true, true), shown.last().map { it.isRead })
        assertEquals(false, viewModel.stateFlow.value.needShowReadAllButton)
        // the server took the reads: nothing unread is left there
        idleUntil { runBlocking { !remote.fetchUnreadStatus().data!!.notificationHistory.isUnreadPresent } }
        assertEquals(false, runBlocking { remote.fetchUnreadStatus().data!!.notificationHistory.isUnreadPresent })
    }
}
