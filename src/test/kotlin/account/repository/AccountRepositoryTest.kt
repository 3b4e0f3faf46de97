/*
 * Robolectric tests of AccountRepository2 from the app's Koin graph, against a StubServer on this
 * machine. Each test signs a user up with the registration mutation sent through the Koin
 * ApolloClient, then stores the returned access token in DefaultPreference. The repository's later
 * calls are made as that user. Switching users means saving another token, and server.accounts
 * lets a test read or change the server's records directly.
 */
package account.repository

import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.trading.input.RegistrationTraderInput
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.base.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** AccountRepository2 as the app's Koin graph builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    /**
     * JUnit builds one instance per test, so each test gets its own started server.
     */
    private val server = StubServer().apply { start() }

    @After fun stop() { server.stop() }

    private suspend fun signUp(email: String, referrer: String? = null): AccountRepository2 {
        // Points the remote config's baseUrl default at the local server before any client is
        // taken from Koin.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        val koin = GlobalContext.get()
        // The referrer is sent only when it is non-null; the !! on data and registrationTrader
        // make signUp throw if registration fails.
        val token = koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
            agreement = true, country = "CY", email = email, password = "secret-pass", networkParams = Optional.Absent,
            licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.presentIfNotNull(referrer),
            marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken
        // Saved so that the repository returned below asks the server as this new user.
        koin.get<DefaultPreference>().saveAccessToken(token)
        return koin.get<AccountRepository2>()
    }

    @Test
    fun partnershipFiguresStartAtZeroAndCountTheClientsReferred() = runBlocking {
        val repository = signUp("p@example.com")
        // Casting to Result.Success throws on a Failure and fails the test.
        val fresh = (repository.getPartnershipStatistics() as Result.Success).value
        // A new user is no IB partner, and has 0 balance, 0 clients and 0 total; the one-link
        // domain is the server's host and port.
        assertEquals(listOf(false, 0.0, 0, 0.0, "127.0.0.1:${server.port}"), listOf(fresh.isUserIbPartner, fresh.partnerBalance,
            fresh.attractedClients, fresh.partnerTotal, fresh.partnerOneLinkDomain))
        val preference = GlobalContext.get().get<DefaultPreference>()
        // Kept because the second sign-up below overwrites the stored token.
        val partner = preference.getUserToken()
        // The client signs up with the partner's code, and the partner's token is then restored,
        // so attractedClients goes from 0 to 1.
        signUp("c@example.com", referrer = fresh.partnerCode)
        preference.saveAccessToken(partner)
        assertEquals(1, (repository.getPartnershipStatistics() as Result.Success).value.attractedClients)
    }

    @Test
    fun accountsListed_leverageChanged_demoOpenedOnce() = runBlocking {
        val repository = signUp("a@example.com")

        val account = (repository.getAccount() as Result.Success).value
        // single throws unless the server holds exactly one account after sign-up.
        val demo = server.accounts.values.single()
        assertEquals(demo.id to "500", account.id to account.leverage)
        assertEquals("$", account.currencySymbol)
        assertTrue(account.isSelectedAccount && !account.isLiveAccount)
        assertEquals(demo.number, repository.getTradeToken()?.accountNumber)

        // The new leverage must show both in the server's record and in the repository's selected
        // account.
        assertTrue(repository.changeLeverage(ChangeLeverageModel(demo.id, "200")) is Result.Success)
        assertEquals("200" to "200", demo.leverage to repository.getSelectedAccount()?.leverage)
        // a leverage the server refuses (result false) fails and leaves the cached one
        assertTrue((repository.changeLeverage(ChangeLeverageModel(demo.id, "3")) as Result.Failure).errors.isEmpty())
        assertEquals("200", repository.getSelectedAccount()?.leverage)

        val opened = (repository.createDemoAccount(CreateDemoAccountModel(TradingPlatform.mt5, "demo-group", "1:100", "pass", 500.0)) as Result.Success).value
        // The last account result is cast to AccountModel to read its demo list.
        val demos = (repository.getLastAccountResult() as Result.Success).value as AccountModel
        // Counting by id checks that the new demo account is listed exactly once.
        assertEquals(1, demos.demoAccounts!!.count { it.id == opened.accountId })
        assertEquals(opened.accountId, repository.getSelectedAccount()?.id)

        // an archived account is listed as such; restored and refetched by id, it moves back to the demo list
        server.accounts.getValue(demo.id).archived = true
        // Only the record flagged on the server is listed as archived.
        assertEquals(listOf(demo.id), (repository.getAccountDetails() as Result.Success).value!!.archivedAccounts!!.map { it.id })
        assertTrue(repository.restoreAccountById(demo.id) is Result.Success)
        // Refetching by id refreshes the last account result that is read below.
        assertTrue(repository.getAccountByNumber(demo.id) is Result.Success)
        val restored = (repository.getLastAccountResult() as Result.Success).value as AccountModel
        assertEquals(true to false, restored.demoAccounts!!.any { it.id == demo.id } to restored.archivedAccounts!!.any { it.id == demo.id })
    }
}
