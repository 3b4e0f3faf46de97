/*
 * Immutable screen state for the notifications list: toolbar and stub text, loading and visibility
 * flags, and the permission prompt, with every field defaulting to an empty string or false.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.mvi

import com.elredex.presentation.base.mvi.State

/**
 * NotificationsState() with no arguments is a state where nothing is shown. Because all properties
 * are val, any change means a new instance.
 */
data class NotificationsState(
    val toolbarTitle: String = "",
    val readAllLabel: String = "",
    val needShowReadAllButton: Boolean = false,
    val isSkeletonLoading: Boolean = false,
    val isNotificationsShow: Boolean = false,
    val stubTitle: String = "",
    val stubDescription: String = "",
    val needShowStub: Boolean = false,
    val inboxPermissionTitle: String = "",
    val setNowButtonLabel: String = "",
    val needShowPermissionContainer: Boolean = false,
    val needShowStubSetNowButton: Boolean = false
) : State
