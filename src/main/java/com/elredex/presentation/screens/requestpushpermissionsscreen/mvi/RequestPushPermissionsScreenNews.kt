/*
 * One-off events the reducer emits for the screen: navigate with the given directions, or ask for
 * push permission.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class RequestPushPermissionsScreenNews : News {
    /**
     * The default null is never used by the reducer, which always passes directions to the main
     * page.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : RequestPushPermissionsScreenNews()
    object RequestPushPermission : RequestPushPermissionsScreenNews()
}
