package com.elredex.presentation.screens.profilesettings

import android.content.Context
import android.os.Looper
import app.preferences.AppPreferences
import com.elredex.domain.model.appearance.ThemeType
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogAction
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogNews
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogStore
import com.elredex.presentation.screens.profilesettings.darkmodedialog.ui.DarkModeDialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DarkModeDialogTest {
    @After
    fun stopDi() = stopKoin()

    @Test
    fun pickingATheme_savesItChecksItAndClosesWithIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(context.getSharedPreferences("dark-mode-test", Context.MODE_PRIVATE))
        preferences.themeType = ThemeType.LIGHT_MODE
        val viewModel = DarkModeDialogViewModel(DarkModeDialogStore(defaultLabels(), preferences))
        val news = mutableListOf<DarkModeDialogNews>()
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.newsFlow.collect { news.add(it) } }

        viewModel.obtainAction(DarkModeDialogAction.OnScreenOpened)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, false), viewModel.stateFlow.value.run { listOf(isDarkModeChecked, isLightModeChecked, isDeviceModeChecked) })

        // Picking the current theme again changes nothing.
        viewModel.obtainAction(DarkModeDialogAction.OnLightModeClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DarkModeDialogNews>(), news)

        viewModel.obtainAction(DarkModeDialogAction.OnDarkModeClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemeType.DARK_MODE, preferences.themeType)
        assertEquals(true, viewModel.stateFlow.value.isDarkModeChecked)
        assertEquals(listOf<DarkModeDialogNews>(DarkModeDialogNews.SetDarkModeAndCloseDialog), news)
    }
}
