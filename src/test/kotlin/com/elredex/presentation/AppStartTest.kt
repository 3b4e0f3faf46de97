/*
 * Launches MainActivity through Robolectric with a launcher intent, pointing the app at a
 * StubServer through remote-config defaults. It then waits for navigation to leave the splash
 * destination. Before and after the wait it prints the visible view tree with resource ids and
 * texts, and at the end it draws the window into a PNG under target. printScreen, printTree and
 * writePng only produce output; the one check after the wait is that the destination changed.
 */
package com.elredex.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The app's start (README: "Start the app"): the Application and MainActivity from the manifest,
 * as a launcher starts them, against the server stand-in on a free 127.0.0.1 port; waits until the
 * splash screen routes onward, prints what the splash and the next screen show and writes it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsFromTheManifestAndSplashRoutesOnward() {
        val server = StubServer().apply { start() }
        // The defaults are set before the activity is built, so the app's start sees this base
        // URL.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val nav = Navigation.findNavController(activity, R.id.navHostFragment)
            // Confirms the graph starts at splash, so the loop below begins there.
            assertEquals(R.id.splashFragment, nav.graph.startDestinationId)
            printScreen(activity, nav.currentDestination?.id)
            // Each round advances the main looper by 100 ms and sleeps 20 ms of real time so
            // background work can finish; the loop stops once the destination changes or 30 real
            // seconds pass, and a timeout is left to the final assertion.
            val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30)
            while (nav.currentDestination?.id == R.id.splashFragment && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            // One more idle second lets the next screen settle before it is printed and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            printScreen(activity, nav.currentDestination?.id)
            println("PNG " + writePng(activity.window.decorView).absolutePath)
            assertNotEquals(R.id.splashFragment, nav.currentDestination?.id)
        } finally {
            server.stop()
        }
    }

    private fun printScreen(activity: MainActivity, destination: Int?) {
        println("SCREEN " + destination?.let { activity.resources.getResourceEntryName(it) })
        printTree(activity.window.decorView, "")
    }

    private fun printTree(view: View, indent: String) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids without a resource entry, so those views print with
        // no id.
        val id = if (view.id == View.NO_ID) "" else runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        // Only TextViews with non-empty text get their text printed in quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun writePng(root: View): File {
        // coerceAtLeast(1) because createBitmap rejects a zero width or height, as a view has
        // before layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory has to exist for
        // outputStream to open the file.
        val file = File("target/app-start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
