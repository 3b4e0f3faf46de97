package stubserver

import account.repository.AccountRepository2
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** A trader registered through the app's Apollo client and signed in, the server's demo account selected as after sign-in: its record here. */
internal fun StubServer.signedIn(email: String): StubServer.Account = runBlocking {
    openAllWeek()
    val koin = GlobalContext.get()
    val token = koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(sessionType = Optional.Absent,
        agreement = true, country = "CY", email = email, password = "secret-pass", networkParams = Optional.Absent,
        licenseParams = Optional.Absent, clientIdentifier = Optional.Absent, referrerPartnerCode = Optional.Absent,
        marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken
    koin.get<DefaultPreference>().saveAccessToken(token)
    koin.get<AccountRepository2>().getAccount()
    accounts.values.single()
}

/** Every instrument trades all week (hours a test set stay), so the tests that trade pass on any day they run. */
internal fun StubServer.openAllWeek() = instruments.keys.forEach { symbol ->
    tradingHours.putIfAbsent(symbol, java.time.DayOfWeek.values().associateWith { listOf("00:00" to "24:00") })
}
