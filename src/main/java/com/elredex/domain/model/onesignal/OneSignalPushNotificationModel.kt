/*
 * Holds a notification's call-to-action entries; the list itself may be null.
 */
package com.elredex.domain.model.onesignal

data class OneSignalPushNotificationModel(
    val cta: List<OneSignalPushCtaModel>?
)
