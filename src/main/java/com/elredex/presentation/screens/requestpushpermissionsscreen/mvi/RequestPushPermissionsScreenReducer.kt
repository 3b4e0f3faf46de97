/*
 * Turns the three middleware results into output and ignores everything else. SetupScreenData
 * replaces the four label fields through copy and emits no news. OpenMainPage emits navigation
 * news to the main page, and RequestPushPermissions emits the permission-request news; both return
 * null for state. Every other action, including the raw screen inputs, yields a pair of nulls.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.requestpushpermissionsscreen.ui.RequestPushPermissionsScreenFragmentDirections

class RequestPushPermissionsScreenReducer :
    Reducer<RequestPushPermissionsScreenState, RequestPushPermissionsScreenAction, RequestPushPermissionsScreenNews> {
    /**
     * The result is a Pair of the new state or null and the news or null; only SetupScreenData
     * fills the first slot.
     */
    override suspend fun reduce(
        state: RequestPushPermissionsScreenState,
        action: RequestPushPermissionsScreenAction,
    ) =
        when (action) {
            is RequestPushPermissionsScreenAction.SetupScreenData -> Pair(
                state.copy(
                    title = action.title,
                    description = action.description,
                    actionButtonLabel = action.actionButtonLabel,
                    skipButtonLabel = action.skipButtonLabel,
                ),
                null
            )
            is RequestPushPermissionsScreenAction.OpenMainPage -> Pair(
                null,
                RequestPushPermissionsScreenNews.OpenScreen(
                    RequestPushPermissionsScreenFragmentDirections.requestPushPermissionsScreenToMainPage()
                )
            )
            is RequestPushPermissionsScreenAction.RequestPushPermissions -> Pair(
                null,
                RequestPushPermissionsScreenNews.RequestPushPermission
            )
            else -> Pair(null, null)
        }
}
