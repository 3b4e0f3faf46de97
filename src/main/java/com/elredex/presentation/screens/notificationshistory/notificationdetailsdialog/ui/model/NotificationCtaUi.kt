/*
 * Holds one call-to-action's display data; ctaAdapterDelegate resolves textColorId as a color and
 * backgroundColorId as a drawable.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model

data class NotificationCtaUi(
    val isDefault: Boolean,
    val kind: String,
    val link: String,
    val title: String,
    val textColorId: Int,
    val backgroundColorId: Int
)
