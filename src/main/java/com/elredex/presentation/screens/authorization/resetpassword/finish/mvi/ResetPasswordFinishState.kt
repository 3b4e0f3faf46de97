/*
 * Holds the finish screen's four label texts, empty until OnScreenOpened fills them.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.State

data class ResetPasswordFinishState(
    val title: String = "",
    val description: String = "",
    val signInText: String = "",
    val checkInboxText: String = "",
) : State
