/*
 * Carries three boolean flags as a Parcelable, so they can travel inside an Android Bundle.
 */
package com.elredex.presentation.screens.blockeduser.ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockedUserArgument(
    val isBlocked: Boolean,
    val isBlockedDuplicated: Boolean,
    val isFromSpa: Boolean
) : Parcelable
