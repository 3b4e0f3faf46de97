package com.elredex.presentation.screens.notificationshistory

import app.binding.FragmentNotificationsBinding
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.setOnline
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import notifications.AlertUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The notifications history on the app's own Koin graph (as DiGraph.start leaves it), signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theListComesFromTheServerAndReadingMarksItRead() {
        val koin = GlobalContext.get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        koin.get<DefaultPreference>().saveAccessToken(runBlocking {
            koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(
                sessionType = Optional.Absent, agreement = true, country = "CY", email = "n@example.com", password = "secret-pass",
                networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
                referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent,
            ))).execute().data!!.registrationTrader!!.accessToken
        })
        server.notify("n@example.com", "Deposit", "received"); server.notify("n@example.com", "Margin", "low")
        setOnline(true)
        withProfileScreen(emptyList(), R.id.notificationsFragment) { _, fragment ->
            val view = FragmentNotificationsBinding.bind(fragment.requireView())
            @Suppress("UNCHECKED_CAST")
            val rows = view.rvNotification.adapter as AsyncListDifferDelegationAdapter<DisplayableNotifications>
            fun shown() = rows.items.filterIsInstance<NotificationUiModel>().map { it.title to it.isRead }
            idleUntil { shown().size == 2 }
            assertEquals(listOf("Margin" to false, "Deposit" to false), shown())
            assertEquals(true, view.tvReadAll.isShown)

            // a tap on a row marks it read (and opens its details); "read all" marks the rest
            view.rvNotification.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idleUntil { shown().first().second }
            assertEquals(listOf(true, false), shown().map { it.second })
            view.tvReadAll.performClick()
            idleUntil { shown().all { it.second } }
            assertEquals(listOf(true, true), shown().map { it.second })
            assertEquals(false, view.tvReadAll.isShown)
        }
        // the server took the reads: the bell's check finds nothing unread
        assertEquals(false, (runBlocking { koin.get<AlertUseCase>().getContainsUnread() } as Result.Success).value)
    }
}
