/*
 * Declares the one-off events the blocked-user UI reacts to. These are navigation with optional
 * directions, an email with a chooser title, and a chat whose fields match
 * BlockedUserAction.OpenChat without defaults.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class BlockedUserNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : BlockedUserNews()
    data class SendEmail(val email: String, val emailChooserTitle: String) : BlockedUserNews()
    data class OpenChatScreen(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String>
    ) : BlockedUserNews()
}
