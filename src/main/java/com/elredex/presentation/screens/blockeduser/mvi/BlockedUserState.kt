/*
 * Holds the blocked-user screen texts; every field starts empty until the reducer fills it when
 * the screen opens.
 */
package com.elredex.presentation.screens.blockeduser.mvi

import com.elredex.presentation.base.mvi.State

data class BlockedUserState(
    val title: String = "",
    val description: String = "",
    val email: String = "",
    val buttonOkTitle: String = "",
    val buttonSupportTitle: String = ""
) : State
