/*
 * Links and unlinks a Google account from connected services. Tapping the Google row must start an
 * activity for result with the Google sign-in action. The test then feeds back RESULT_OK with an
 * email and id token. The label must turn to Unlink, and the user fetched again from the server
 * must show Google linked. A second tap opens an AlertDialog. Its positive button unlinks, which
 * must show in both the label and the server's data.
 */
package com.elredex.presentation.screens.profilesettings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.profile.UserRepositoryContract
import com.elredex.databinding.FragmentConnectedServicesBinding
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.idle
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** Connected services on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectedServicesTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun googleIsLinkedThroughTheSignInAndUnlinkedAfterConfirming() {
        server.signedInUser("c@example.com")
        val users = GlobalContext.get().get<UserRepositoryContract>()
        // Refreshes the user from the server, then reads the cached copy; the cast fails the test
        // if the cache does not hold a success.
        fun googleLinked() = runBlocking { users.updateUserData() }.let { (users.getCachedUser() as Result.Success).value.socialNetwork.isGoogleLinked }
        withProfileScreen(R.id.connectedServicesFragment) { _, fragment ->
            val view = FragmentConnectedServicesBinding.bind(fragment.requireView())
            // Advances the clock two seconds after each tap so delayed work from the click runs.
            fun tapGoogle() { view.clGoogleContainer.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }
            assertEquals("Link", view.tvGoogleLink.text.toString())

            // the sign-in screen opens; its account comes back and is linked on the server
            tapGoogle()
            val activity = shadowOf(fragment.requireActivity())
            // Takes the intent the fragment launched for result, in the order activities were
            // started.
            val signIn = activity.nextStartedActivityForResult
            assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.action)
            // Returns the sign-in answer to the activity, as the sign-in screen would after a
            // successful login.
            activity.receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("email", "c@example.com").putExtra("idToken", "google-id"))
            // Linking goes through the server, so the label changes only after its reply.
            idleUntil { view.tvGoogleLink.text.toString() == "Unlink" }
            assertEquals("Unlink", view.tvGoogleLink.text.toString())
            assertEquals(true, googleLinked())

            // unlinking asks first
            tapGoogle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Unlinking waits for the server too, after the dialog's positive button.
            idleUntil { view.tvGoogleLink.text.toString() == "Link" }
            assertEquals("Link", view.tvGoogleLink.text.toString())
            assertEquals(false, googleLinked())
        }
    }
}
