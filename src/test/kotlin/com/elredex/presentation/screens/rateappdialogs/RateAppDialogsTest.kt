/*
 * Checks the rating flow behind the settings' rate row. A low rating leads to a feedback dialog,
 * no stars turn the bar red and send nothing, and a high rating is sent to the server and starts a
 * Google Play in-app review. withRateDialog signs in, opens the settings, taps the row and passes
 * the rate dialog to the test. send sets the stars on the dialog's RatingBar and taps its send
 * button.
 */
package com.elredex.presentation.screens.rateappdialogs

import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.signedInUser
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogFragment
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.ui.RateAppDialogFragment
import com.google.android.play.core.review.PlayStoreStandIn
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** The rate dialogs as the settings' "rate our app" row opens them, on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RateAppDialogsTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    private fun <T> withRateDialog(block: (Fragment, RateAppDialogFragment) -> T) {
        server.signedInUser("r@example.com")
        withProfileScreen(R.id.profileSettingsFragment) { _, settings ->
            settings.requireView().requireViewById<TextView>(R.id.tvRateApp).performClick()
            idle()
            // single() fails if the tap opened no rate dialog, or more than one, among the
            // settings' child fragments.
            block(settings, settings.childFragmentManager.fragments.filterIsInstance<RateAppDialogFragment>().single())
        }
    }

    private fun RateAppDialogFragment.send(stars: Float) {
        requireDialog().requireViewById<RatingBar>(R.id.ratingBar).rating = stars
        requireDialog().requireViewById<TextView>(R.id.tvSend).performClick()
        idle()
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) // past the buttons' double-tap guard
    }

    @Test
    fun fewStarsOpenTheFeedbackDialogWhichSendsTheTextWithTheRating() = withRateDialog { screen, dialog ->
        dialog.send(2f)
        // Two stars must leave exactly one feedback dialog among the settings' child fragments.
        val feedback = screen.childFragmentManager.fragments.filterIsInstance<FeedbackRateDialogFragment>().single()
        feedback.requireDialog().requireViewById<TextView>(R.id.etFeedback).text = "Charts load slowly"
        feedback.requireDialog().requireViewById<TextView>(R.id.tvShareFeedback).performClick()
        // Sending does not finish at once, so this waits until the server has the review and no
        // dialog is left. The server stores each review as email, stars and text.
        idleUntil { server.reviews.isNotEmpty() && screen.childFragmentManager.fragments.isEmpty() }
        assertEquals(listOf(Triple("r@example.com", 2, "Charts load slowly")), server.reviews.toList())
        assertEquals(emptyList<Fragment>(), screen.childFragmentManager.fragments)
    }

    @Test
    fun noStarsTintTheBarRedAndFourOrMoreSubmitTheRatingAndLaunchThePlayReview() = withRateDialog { _, dialog ->
        val launched = PlayStoreStandIn.launchedFlows()
        dialog.send(0f)
        val bar = dialog.requireDialog().requireViewById<RatingBar>(R.id.ratingBar)
        // Zero stars tint the bar's background with the red color and send no review.
        assertEquals(dialog.requireContext().getColor(R.color.red_400), bar.progressBackgroundTintList!!.defaultColor)
        assertEquals(0, server.reviews.size)
        dialog.send(5f)
        idleUntil { server.reviews.isNotEmpty() && PlayStoreStandIn.launchedFlows() > launched }
        // Exactly one review, with 5 stars, reaches the server, and exactly one new review flow is
        // launched.
        assertEquals(listOf(5), server.reviews.map { it.second })
        assertEquals(launched + 1, PlayStoreStandIn.launchedFlows())
    }
}
