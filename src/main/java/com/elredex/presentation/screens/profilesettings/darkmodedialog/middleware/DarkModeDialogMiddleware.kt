/*
 * Turns dark-mode dialog actions into UI updates and stores the chosen theme in DefaultPreference.
 * On screen open it reads the stored theme into currentTheme and returns an UpdateUi that marks
 * that option without closing the dialog. A click on a different option writes the new theme to
 * the preference and returns an UpdateUi with needCloseDialog true. A click on the option that is
 * already current returns null, so nothing follows. OnScreenOpened should arrive before any click;
 * otherwise clicks are compared against the default DEVICE_MODE rather than the stored theme.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.middleware

import com.elredex.domain.model.appearance.ThemeType
import com.elredex.domain.model.appearance.ThemeType.DARK_MODE
import com.elredex.domain.model.appearance.ThemeType.DEVICE_MODE
import com.elredex.domain.model.appearance.ThemeType.LIGHT_MODE
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi.DarkModeDialogAction
import app.preferences.DefaultPreference

class DarkModeDialogMiddleware(private val defaultPreference: DefaultPreference) :
    Middleware<DarkModeDialogAction>() {

    /**
     * Public and mutable; every branch that returns an UpdateUi reassigns it, so it equals the
     * theme last read or written.
     */
    var currentTheme = ThemeType.DEVICE_MODE

    override suspend fun effect(action: DarkModeDialogAction): DarkModeDialogAction? {

        when (action) {

            is DarkModeDialogAction.OnScreenOpened -> {
                defaultPreference.themeType.let {
                    currentTheme = it
                    // With no else branch, this when covers every ThemeType value; each case sets
                    // only its own flag and leaves needCloseDialog false, so the dialog stays
                    // open.
                    return when (it) {
                        DARK_MODE -> {
                            DarkModeDialogAction.UpdateUi(
                                true,
                                false,
                                false,
                                false
                            )
                        }
                        LIGHT_MODE -> {
                            DarkModeDialogAction.UpdateUi(
                                false, true, false, false
                            )
                        }
                        DEVICE_MODE -> {
                            DarkModeDialogAction.UpdateUi(
                                false, false, true, false
                            )
                        }
                    }
                }
            }
            is DarkModeDialogAction.OnDarkModeClicked -> {
                // Example: the stored theme is LIGHT_MODE and the user taps dark. The check
                // passes, the preference becomes DARK_MODE and the result is UpdateUi(true, false,
                // false, true); a second tap on dark falls through to the null return.
                if (currentTheme != DARK_MODE) {
                    currentTheme = DARK_MODE
                    defaultPreference.themeType = DARK_MODE
                    return DarkModeDialogAction.UpdateUi(
                        true,
                        false,
                        false,
                        true
                    )
                }
            }
            is DarkModeDialogAction.OnLightModeClicked -> {
                if (currentTheme != LIGHT_MODE) {
                    currentTheme = LIGHT_MODE
                    defaultPreference.themeType = LIGHT_MODE
                    return DarkModeDialogAction.UpdateUi(
                        false,
                        true,
                        false,
                        true
                    )
                }
            }
            is DarkModeDialogAction.OnDeviceModeClicked -> {
                if (currentTheme != DEVICE_MODE) {
                    currentTheme = DEVICE_MODE
                    defaultPreference.themeType = DEVICE_MODE
                    return DarkModeDialogAction.UpdateUi(
                        false,
                        false,
                        true,
                        true
                    )
                }
            }
            // UpdateUi is this middleware's own result; it leads to nothing further.
            else -> Unit
        }

        // Reached for UpdateUi input and for a click on the theme that is already current; null
        // means no follow-up action.
        return null
    }
}
