package services

import app.graphql.RegistrationTraderMutation
import app.graphql4.ApolloPayloadRemote
import app.notifications.NotificationMapper
import app.preferences.AppPreferences
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import notifications.NotificationsRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The inbox the notifications screen lists, from the server stand-in through the app's repository. */
@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun firstPageNewestFirstThenOneReadThenANewOneAppended() = runBlocking {
        val token = ApolloClient.Builder().serverUrl(server.baseUrl).build().mutation(RegistrationTraderMutation(RegistrationTraderInput(
            sessionType = Optional.Absent, agreement = true, country = "CY", email = "n1@example.com", password = "secret-pass",
            networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
            referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent,
        ))).execute().data!!.registrationTrader!!.accessToken
        server.notify("n1@example.com", "Deposit", "received"); server.notify("n1@example.com", "Margin", "low", "SECURITY")
        val repository = NotificationsRepositoryImpl(
            ApolloPayloadRemote(ApolloClient.Builder().serverUrl(server.baseUrl).addHttpHeader("Authorization", "Bearer $token").build()),
            DateTimeHelper(), NotificationMapper, AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("n", 0)))

        val first = (repository.getFirstNotifications() as Result.Success).value
        assertEquals(listOf("Margin", "Deposit"), first.notificationsResult.map { it.title })
        assertEquals("SECURITY", first.notificationsResult[0].groupName.name)
        assertTrue(first.isUnreadPresent)

        repository.sendNotification(listOf(first.notificationsResult[0].id))
        val cached = (repository.getCachedNotifications() as Result.Success).value.notificationsResult
        assertEquals(listOf(true, false), cached.map { it.isRead })

        server.notify("n1@example.com", "Bonus", "credited")
        val withNew = (repository.getNewNotifications() as Result.Success).value.notificationsResult
        assertEquals(listOf("Margin", "Deposit", "Bonus"), withNew.map { it.title })
        assertTrue((repository.getContainsUnreadNotifications() as Result.Success).value)
    }
}
