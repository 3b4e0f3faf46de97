/*
 * Turns dialog actions into a new state and an optional one-shot news event. When the screen
 * opens, it fills the three option titles from label lookups. On a UI update, it copies the three
 * checked flags and, only if the action asks to close, picks a single news event in the order
 * dark, then light, then device. Any other action gives a null state and no news.
 */
package com.elredex.presentation.screens.profilesettings.darkmodedialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class DarkModeDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<DarkModeDialogState, DarkModeDialogAction, DarkModeDialogNews> {

    override suspend fun reduce(
        oldState: DarkModeDialogState,
        action: DarkModeDialogAction
    ): ReducerResult<DarkModeDialogState?, DarkModeDialogNews?> {
        // Every branch assigns newState exactly once, and newNews stays null unless a close is
        // requested.
        val newState: DarkModeDialogState?
        var newNews: DarkModeDialogNews? = null

        when (action) {

            is DarkModeDialogAction.OnScreenOpened -> {
                val darkModeTitle = labelHelper.getLabel("mobile.profile_settings.appearance.theme.dark_mode")
                val lightModeTitle = labelHelper.getLabel("mobile.profile_settings.appearance.theme.light_mode")
                val deviceModeTitle = labelHelper.getLabel("mobile.profile_settings.appearance.theme.system_settings")
                newState = oldState.copy(darkModeTitle = darkModeTitle, lightModeTitle = lightModeTitle, deviceModeTitle = deviceModeTitle)
            }

            is DarkModeDialogAction.UpdateUi -> {
                newState = oldState.copy(
                    isDarkModeChecked = action.isDarkModeEnabled,
                    isLightModeChecked = action.isLightModeEnabled,
                    isDeviceModeChecked = action.isDeviceModeEnabled
                )
                // For example, if dark and light are both true and needCloseDialog is set, the
                // result is SetDarkModeAndCloseDialog, because the checks stop at the first true
                // flag. If all three flags are false, the state still updates but no news is sent.
                if (action.needCloseDialog) {
                    if (action.isDarkModeEnabled)
                        newNews = DarkModeDialogNews.SetDarkModeAndCloseDialog
                    else if (action.isLightModeEnabled)
                        newNews = DarkModeDialogNews.SetLightModeAndCloseDialog
                    else if (action.isDeviceModeEnabled)
                        newNews = DarkModeDialogNews.SetDeviceModeAndCloseDialog
                }
            }

            else -> {
                // Actions not handled here get null in place of a state.
                newState = null
            }
        }

        return ReducerResult(newState, newNews)
    }
}
