/*
 * Uses repositories from the global Koin graph against a StubServer. The rate-app repository is
 * checked after a sign-up, and the country repository for its country list and licence lookup.
 * Before the graph's clients make calls, each test sets the remote-config default baseUrl to the
 * server's address. signUp registers a trader through the GraphQL mutation and saves the returned
 * access token in DefaultPreference, so the review the server records carries that trader's
 * e-mail.
 */
package data

import app.country.CountryRepositoryContract
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.repository.rateapp.RateAppRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The sources repositoryModule binds (rate app, countries), as the app's Koin graph builds them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositorySourcesTest {
    /**
     * Started as the test instance is built, before any test body runs; stop() shuts it after each
     * test.
     */
    private val server = StubServer().apply { start() }
    private val koin = GlobalContext.get()

    @After fun stop() { server.stop() }

    private fun signUp(email: String) = runBlocking {
        // Runs before the ApolloClient is taken from the graph, so that the client is aimed at
        // this server.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        // Every optional input is Absent. The two !! fail the test if the response has no data or
        // no registration result.
        val token = koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = email, password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken
        // The saved token is what ties the later rating call to this trader.
        koin.get<DefaultPreference>().saveAccessToken(token)
    }

    @Test
    fun ratingSent_outOfRangeRefused() = runBlocking {
        signUp("r@example.com")
        val repository = koin.get<RateAppRepository>()
        // The server records each review as (e-mail, rating, text), so one accepted rating gives
        // one triple.
        assertTrue(repository.rateApp("fine app", 4) is Result.Success)
        assertEquals(listOf(Triple("r@example.com", 4, "fine app")), server.reviews)
        // A rating of 9 is refused before anything is sent. The Failure's error map names only
        // "rating", so the null text is not reported.
        assertEquals(setOf("rating"), (repository.submitRating(null, 9) as Result.Failure).errors.keys)
    }

    @Test
    fun countriesWithoutLicenceLeftOut_licenceTextsLookedUp() = runBlocking {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val repository = koin.get<CountryRepositoryContract>()
        // Expected to fail while the country list has not been loaded. The same lookup succeeds
        // after getAvailableCountries, so the order of these calls matters.
        assertTrue(repository.getLicenseData("cy") is Result.Failure)
        val countries = (repository.getAvailableCountries() as Result.Success).value
        // Country codes are upper-case and their licence keys lower-case; only these two countries
        // are expected in the list.
        assertEquals(listOf("CY" to listOf("cy"), "MU" to listOf("mu")), countries.map { it.code to it.listOfLicensesKey })
        assertEquals("CySEC", (repository.getLicenseData("cy") as Result.Success).value.name)
    }
}
