package com.onesignal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Activity helpers the screens call.
 */
private const val MT4_PACKAGE = "net.metaquotes.metatrader4"

/** True while the activity is shown in night mode. */
fun Activity.isDarkModeEnabled(): Boolean = !isLightModeEnabled()

/** True while the activity is shown in the light theme, not night mode (i_2.I). */
fun Activity.isLightModeEnabled(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES

fun Activity.isMt4Installed(): Boolean =
    packageManager.getLaunchIntentForPackage(MT4_PACKAGE) != null

/** Opens the MT4 app on the account (i_2.Q); without the app, its store page. */
fun Activity.openMt4App(login: String, server: String) {
    val intent = packageManager.getLaunchIntentForPackage(MT4_PACKAGE)
        ?.putExtra("login", login)
        ?.putExtra("server", server)
    if (intent != null) startActivity(intent) else openPlayMarket(MT4_PACKAGE)
}

/** Opens the store page of an app (i_2.R). */
fun Activity.openPlayMarket(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (_: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/** The window fits the system bars again (i_2.O). */
fun Activity.fitSystemWindows() {
    WindowCompat.setDecorFitsSystemWindows(window, true)
}

/** Light system-bar icons, for a dark status bar (i_2.M). */
fun Activity.setLightStatusBarIcons() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}

/** The status bar's colour (i_2.s). */
fun Activity.setStatusBarColor(@ColorRes color: Int) {
    window.statusBarColor = ContextCompat.getColor(this, color)
}
