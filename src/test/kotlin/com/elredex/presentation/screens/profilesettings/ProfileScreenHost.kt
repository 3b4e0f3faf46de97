package com.elredex.presentation.screens.profilesettings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import account.repository.AccountRepository2
import app.graphql.RegistrationTraderMutation
import app.preferences.DefaultPreference
import app.profile.UserRepositoryContract
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.withScreenHost
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import stubserver.signedIn

/**
 * The app pointed at the stand-in, [email] registered (from [country]) and signed in there, as
 * SignedIn.kt does, and the user loaded into the app's user repository, as signing in leaves them;
 * the user's demo account.
 */
fun StubServer.signedInUser(email: String, country: String = "CY"): StubServer.Account {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to baseUrl))
    setOnline(true)
    val koin = GlobalContext.get()
    if (country == "CY") signedIn(email) else runBlocking {
        koin.get<DefaultPreference>().saveAccessToken(koin.get<ApolloClient>().mutation(RegistrationTraderMutation(RegistrationTraderInput(
            sessionType = Optional.Absent, agreement = true, country = country, email = email, password = "secret-pass",
            networkParams = Optional.Absent, licenseParams = Optional.Absent, clientIdentifier = Optional.Absent,
            referrerPartnerCode = Optional.Absent, marketReferrerPartnerCode = Optional.Absent))).execute().data!!.registrationTrader!!.accessToken)
        koin.get<AccountRepository2>().getAccount()
    }
    runBlocking { koin.get<UserRepositoryContract>().updateUserData() }
    return accounts.values.single { it.userId == (koin.get<UserRepositoryContract>().getCachedUser() as Result.Success).value.id }
}

/**
 * Opens [destination] of the app's nav graph in a NavHostFragment, on the app's own Koin graph, and
 * runs [block] on its nav controller and the screen.
 */
fun <T> withProfileScreen(destination: Int, args: Bundle? = null, block: (NavController, Fragment) -> T): T =
    withScreenHost { activity ->
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination)
        host.navController.setGraph(graph, args)
        ShadowLooper.idleMainLooper()
        block(host.navController, host.childFragmentManager.primaryNavigationFragment!!)
    }

/** Lists go through AsyncListDiffer, which diffs off the main thread: idles the main looper until [done] holds (at most 5 s). */
fun idleUntil(done: () -> Boolean) {
    repeat(250) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
}
