package com.elredex.presentation.screens.account

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserRepositoryContract
import app.socket.SocketRepositoryApi
import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.profilesettings.setOnline
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.TradingSocketStandIn
import stubserver.signedIn
import transactions.OpenTransactionsUseCase
import transactions.PositionClosingState
import transactions.ToastDisplayingType
import transactions.TransactionDataModel
import transactions.TransactionState

/**
 * The app started from its launcher intent (Koin as DiGraph.start leaves it, the nav graph) against a fresh server
 * stand-in, a trader signed up there and signed in, and the main page opened on its account tab, as after sign-in.
 * [flags] are Remote Config values the run sets; [before] sets the trader's state on the server before the app first reads it.
 */
class AccountApp(email: String, flags: Map<String, Any> = emptyMap(), before: (StubServer) -> Unit = {}) : AutoCloseable {
    val server = StubServer().apply { start() }
    val controller: ActivityController<MainActivity>
    val nav: NavController
    val account: StubServer.Account
    val labels: LabelHelper get() = GlobalContext.get().get()

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl) + flags)
        setOnline(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        nav = Navigation.findNavController(controller.get(), R.id.navHostFragment)
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        account = server.signedIn(email)
        before(server)
        runBlocking { GlobalContext.get().get<UserRepositoryContract>().updateUserData() }
        nav.navigate(R.id.action_global_fragment_main_page)
        waitFor { tab()?.view?.text(R.id.tvAccountNumber)?.isNotEmpty() == true }
        // the page's trading stream is up (its account state subscribed), as before a user's first trade
        waitFor { TradingSocketStandIn.of(server).subscriptions().contains("AccountState") }
    }

    /** The account tab the main page shows. */
    fun tab(): AccountFragment? = find(AccountFragment::class.java)

    /** The first fragment of [type] anywhere in the activity. */
    fun <T : Fragment> find(type: Class<T>): T? {
        fun search(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull { f ->
            if (type.isInstance(f) && f.isAdded) type.cast(f) else search(f.childFragmentManager)
        }
        return search(controller.get().supportFragmentManager)
    }

    /** Runs the main looper until [done], for at most [seconds] of wall time. */
    fun waitFor(seconds: Long = 20, seen: () -> Any? = { null }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("waited $seconds s; seen: ${seen()}; shown: ${shown()}", done())
    }

    /** The fragments the activity holds now, by class name (what a failed wait saw). */
    fun shown(): List<String> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(controller.get().supportFragmentManager).map { it.javaClass.simpleName } +
            "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}"
    }

    /** Sends a transaction through the app's own use case, as its dialogs do (e.g. a position or a pending order opened). */
    fun send(id: Long, request: TransactionRequest, kind: PositionsType = PositionsType.OPEN_POSITIONS) {
        val closing = if (request is TransactionRequest.ClosePositionRequest) PositionClosingState.ClosingSingleState else PositionClosingState.ClosingAllState
        fun once(id: Long) = runBlocking {
            GlobalContext.get().get<OpenTransactionsUseCase>().execute(listOf(TransactionDataModel(id, "EURUSD", request, null,
                ToastDisplayingType.SHOW, kind, TransactionState.IdleState, closing, System.currentTimeMillis())))
        }
        val before = orders().size
        // an open sent while the page's stream reconnects is lost, as a user's would be: sent again once a new stream
        // opened, as a user would (one merely queued behind the rate limit still arrives, and is not sent twice)
        if (request is TransactionRequest.OpenPositionRequest) for (retry in 0..2) {
            val streams = TradingSocketStandIn.of(server).connections
            once(id + retry * 1000)
            val deadline = System.currentTimeMillis() + 20_000
            while (orders().size == before && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
            if (orders().size != before || TradingSocketStandIn.of(server).connections == streams) break
        } else once(id)
    }

    /** The stand-in's open positions and pending orders of the signed-in trader's account. */
    fun orders() = TradingSocketStandIn.of(server).ordersOf(account.id)

    /** Writes the activity's window (or another root, e.g. a dialog's window) to build/app/target/[name].png, to be looked at. */
    fun picture(name: String, root: View = controller.get().window.decorView) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        runCatching { controller.pause().stop().destroy() }
        runCatching { GlobalContext.get().get<SocketRepositoryApi>().disconnect() }
        TradingSocketStandIn.of(server).stop()
        server.stop()
    }
}

fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

/** The shown views under this one with their ids and places on screen (what a failed check saw). */
fun View.tree(): String = all(View::class.java)
    .filter { it.isShown && it.id != View.NO_ID }.joinToString("\n") { v ->
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        "${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?")} $r ${v.width}x${v.height}"
    }

/** Whether the view is shown and lies, at least in part, within the window's visible area. */
fun View.onScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())

/** The rows a list shows now for what it holds now (laid out in its place, at least as tall as its rows, or at the window's width if it has none). */
fun RecyclerView.rows(): List<View> {
    val w = width.takeIf { it > 0 } ?: 1080
    measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(left, top, left + w, top + maxOf(measuredHeight, height))
    return (0 until childCount).map { getChildAt(it) }
}

/** All views of [type] under this one. */
fun <T : View> View.all(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
    (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } }.orEmpty()
