/*
 * Signs a user in on the stub server and gives them one notification with a default call-to-action
 * link. It then opens the notifications screen through the profile-screen harness. Tapping the
 * first row opens the details dialog, whose title, description and button text are checked.
 * Tapping that button must put exactly one OpenExternalUrl event with the link on the app's event
 * bus. A coroutine on the bus's scope collects events into a list for the length of the test, and
 * is cancelled at the end.
 */
package com.elredex.presentation.screens.notificationshistory

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentNotificationsBinding
import app.eventbus.EventBusHandler
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogFragment
import com.elredex.presentation.screens.profilesettings.idleUntil
import com.elredex.presentation.screens.profilesettings.signedInUser
import com.elredex.presentation.screens.profilesettings.withProfileScreen
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.util.concurrent.CopyOnWriteArrayList

/** A notification's details as the history opens them, on the app's own Koin graph, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationDetailsDialogTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun theDetailsShowTheNotificationAndItsButtonOpensItsLink() {
        server.signedInUser("d@example.com")
        server.notify("d@example.com", "Deposit received", "Your deposit is on the account")
        // Attaches the call-to-action to the notification just sent, in the same map shape the
        // server's notification fields use.
        server.user("d@example.com").notifications.last()["notificationCtas"] =
            listOf(mapOf("isDefault" to true, "kind" to "promo", "link" to "https://127.0.0.1/promo", "title" to "See the offer"))
        val bus = GlobalContext.get().get<EventBusHandler>()
        // A CopyOnWriteArrayList, because the collector may add from the bus scope's thread while
        // the test reads the list.
        val events = CopyOnWriteArrayList<EventBusModel>()
        // Launched before the screen opens, so no event emitted by the tap can be missed.
        val listening = bus.scope.launch { bus.getEvents().collect { events += it } }
        withProfileScreen(R.id.notificationsFragment) { _, fragment ->
            val list = FragmentNotificationsBinding.bind(fragment.requireView()).rvNotification
            idleUntil { list.findViewHolderForAdapterPosition(0) != null }
            // idle runs the main looper so the click's dialog exists before it is looked up.
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
            // single() fails if the tap opened no details dialog or more than one. requireDialog
            // throws if the fragment has no dialog.
            val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NotificationDetailsDialogFragment>().single().requireDialog()
            assertEquals(listOf("Deposit received", "Your deposit is on the account"),
                listOf(R.id.tvTitle, R.id.tvDescription).map { dialog.findViewById<TextView>(it)!!.text.toString() })
            val ctas = dialog.findViewById<RecyclerView>(R.id.rvCtas)!!
            idleUntil { ctas.findViewHolderForAdapterPosition(0) != null }
            val button = ctas.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("See the offer", button.findViewById<TextView>(R.id.tvActionButton)!!.text.toString())
            button.performClick()
            idleUntil { events.isNotEmpty() }
            // Comparing the whole list also checks that the link event is the only one collected.
            assertEquals(listOf<EventBusModel>(EventBusModel.OpenExternalUrl("https://127.0.0.1/promo")), events.toList())
        }
        // Stops the collector so it does not outlive the test.
        listening.cancel()
    }
}
