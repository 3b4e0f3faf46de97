/*
 * Opens the theme dialog from profile settings with LIGHT_MODE preset. The dialog must show only
 * the light check, and that mark must be on screen, with width, and vertically within its label.
 * Tapping dark must save DARK_MODE and set AppCompat's default night mode to YES. That night mode
 * is process-wide, so @After puts back follow-system.
 */
package com.elredex.presentation.screens.profilesettings

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.preferences.DefaultPreference
import com.elredex.domain.model.appearance.ThemeType
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.onScreen
import com.stopwatch.ex.rev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The theme dialog as profile settings opens it, on the app's own Koin graph. */
@RunWith(RobolectricTestRunner::class)
class DarkModeDialogTest {
    private val server = StubServer().apply { start() }

    // the night mode is the process's: put back what the other tests start with
    @After fun stop() { server.stop(); AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) }

    @Test
    fun pickingAThemeSavesItAndAppliesIt() {
        server.signedInUser("dm@example.com")
        val preferences = GlobalContext.get().get<DefaultPreference>()
        // Presets a known theme, so the light row is the one expected checked.
        preferences.themeType = ThemeType.LIGHT_MODE
        withProfileScreen(R.id.profileSettingsFragment) { _, settings ->
            settings.requireView().requireViewById<View>(R.id.tvDarkMode).performClick(); idle()
            // The dialog is the settings fragment's only DialogFragment child; single fails if
            // there are none or several.
            val dialog = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            // The dialog's views live in its own window, not in the settings fragment's view.
            val view = dialog.requireDialog().window!!.decorView
            // Order is dark, light, device; only light is visible.
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE),
                listOf(R.id.ivDarkModeCheck, R.id.ivLightModeCheck, R.id.ivDeviceModeCheck).map { view.findViewById<View>(it)!!.visibility })
            val (mark, label) = listOf(R.id.ivLightModeCheck, R.id.tvLightMode).map { view.findViewById<View>(it)!! }
            val (m, l) = listOf(mark, label).map { android.graphics.Rect().apply { it.getGlobalVisibleRect(this) } }
            // The mark must be on screen with width, and its centre line must fall between the
            // label's top and bottom. For example, a label spanning y 100 to 148 accepts a mark
            // centred at y 124.
            assertEquals(true, mark.onScreen() && m.width() > 0 && m.centerY() in l.top..l.bottom)
            // The dialog's own dark-mode row, found in the dialog window although the settings
            // screen has a row with the same id.
            view.findViewById<View>(R.id.tvDarkMode)!!.performClick(); idle()
            assertEquals(ThemeType.DARK_MODE, preferences.themeType)
            // Saving also applies the theme through AppCompatDelegate, which is why @After resets
            // it.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        }
    }
}
