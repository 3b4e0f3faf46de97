/*
 * Defines the blocked-user screen's actions. The On entries are user or lifecycle inputs, while
 * SendEmail, OpenWelcomeScreen and OpenChat are what BlockedUserMiddleware returns in reply.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument

sealed class BlockedUserAction : Action {
    data class OnScreenOpened(
        val blockedUserArgument: BlockedUserArgument
    ) : BlockedUserAction()
    object OnEmailClicked : BlockedUserAction()
    object OnButtonOkClicked : BlockedUserAction()
    object OnButtonSupportClicked : BlockedUserAction()
    data class SendEmail(val email: String) : BlockedUserAction()
    object OpenWelcomeScreen : BlockedUserAction()
    /**
     * Name, email and params default to empty, so a chat can be opened without user data.
     */
    data class OpenChat(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String = "",
        val visitorEmail: String = "",
        val customParams: HashMap<String, String> = hashMapOf()
    ) : BlockedUserAction()
}
