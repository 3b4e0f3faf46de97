/*
 * Checks personal data against the server. Email and an unset TIN, shown as "--", appear first. A
 * TIN set on the server by a separate GraphQL call appears only after a refresh action. The
 * identification Edit must be reachable by scrolling and tall enough, and must open the TIN page
 * with the current TIN. The contact Edit opens the SPA screen for changing contact info.
 */
package com.elredex.presentation.screens.profilesettings

import app.graphql.SetTinMutation
import com.apollographql.apollo3.ApolloClient
import com.elredex.databinding.FragmentPersonalDataBinding
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.onScreen
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataFragment
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** Personal data on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theServersDataIsShownRefreshedAndEditedElsewhere() {
        server.signedInUser("p@example.com")
        withProfileScreen(R.id.personalDataFragment) { nav, fragment ->
            val view = FragmentPersonalDataBinding.bind(fragment.requireView())
            assertEquals("p@example.com", view.contactInformationContent.tvEmailValue.text.toString())
            // "--" stands for a TIN the user has not set.
            assertEquals("--", view.identificationContent.tvTinValue.text.toString())

            // the TIN is set on the server outside this screen; a refresh fetches it
            runBlocking { GlobalContext.get().get<ApolloClient>().mutation(SetTinMutation("TIN-42")).execute() }
            (fragment as PersonalDataFragment).viewModel.obtainAction(PersonalDataAction.OnSwipeRefreshUsed)
            idleUntil { view.identificationContent.tvTinValue.text.toString() == "TIN-42" }
            assertEquals("TIN-42", view.identificationContent.tvTinValue.text.toString())

            // Advances the clock two seconds after each tap so delayed work from the click runs.
            fun tap(v: android.view.View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }
            // on the default small screen the TIN's Edit lies below the fold: scrolled to, it shows, a finger's height, and is tapped
            val edit = view.identificationContent.clEditButtonContainer
            // With immediate set to true, ancestors scroll at once to bring the whole button into
            // view.
            edit.requestRectangleOnScreen(android.graphics.Rect(0, 0, edit.width, edit.height), true); idle()
            // 48dp in pixels is 48 times the display density; for example 48 px at density 1.0.
            assertEquals(true, edit.onScreen() && edit.height >= 48 * edit.resources.displayMetrics.density)
            tap(edit)
            assertEquals(R.id.changeTinPageFragment, nav.currentDestination?.id)
            // The TIN page receives the current value under "tinValue".
            assertEquals("TIN-42", nav.currentBackStackEntry!!.arguments!!.getString("tinValue"))
            // Back to personal data before trying the contact row.
            nav.popBackStack(); idle()
            tap(view.contactInformationContent.clEditButtonContainer)
            assertEquals(R.id.spaFragment, nav.currentDestination?.id)
            // The SPA screen's arguments select the change-contact-info endpoint.
            assertEquals(SpaEndpointType.SPA_CHANGE_CONTACT_INFO, nav.currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!.endpoint)
        }
    }
}
