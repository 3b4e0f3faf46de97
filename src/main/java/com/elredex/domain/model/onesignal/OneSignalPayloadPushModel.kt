/*
 * Holds a push payload's nullable notification, linking the outer push model to its call-to-action
 * list.
 */
package com.elredex.domain.model.onesignal

data class OneSignalPayloadPushModel(
    val notification: OneSignalPushNotificationModel?
)
