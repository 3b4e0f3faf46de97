/*
 * Maps each blocked-user action to a pair of an optional new state and an optional one-off news
 * event. Only the screen-opened action produces state, while the email, welcome and chat actions
 * produce news alone.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserFragmentDirections
import labels.LabelHelper
class BlockedUserReducer(private val labelHelper: LabelHelper) : Reducer<BlockedUserState, BlockedUserAction, BlockedUserNews> {

    /**
     * Returns Pair(state, news), and no branch here fills both slots. The state slot is set only
     * when the screen opens, and every other branch leaves it null.
     */
    override suspend fun reduce(oldState: BlockedUserState, action: BlockedUserAction) = when (action) {
        is BlockedUserAction.OnScreenOpened -> Pair(oldState.copy(
            title = labelHelper.getLabel("mobile.blocked_user.account_restricted"),
            description = labelHelper.getLabel("mobile.blocked_user.info_details"),
            email = "support@company.example",
            buttonOkTitle = labelHelper.getLabel("mobile.blocked_user.ok_button"),
            buttonSupportTitle = labelHelper.getLabel("mobile.blocked_user.contact_us")
        ), null)
        is BlockedUserAction.SendEmail -> Pair(null, BlockedUserNews.SendEmail(action.email, labelHelper.getLabel("mobile.blocked_user.email_chooser_title")))
        is BlockedUserAction.OpenWelcomeScreen -> Pair(null, BlockedUserNews.OpenScreen(BlockedUserFragmentDirections.blockedUserToWelcomePage()))
        is BlockedUserAction.OpenChat ->
            Pair(
                null,
                BlockedUserNews.OpenChatScreen(
                    licenceNumber = action.licenceNumber,
                    groupId = action.groupId,
                    visitorName = action.visitorName,
                    visitorEmail = action.visitorEmail,
                    customParams = action.customParams
                )
            )
        else -> Pair(null, null)
    }
}
