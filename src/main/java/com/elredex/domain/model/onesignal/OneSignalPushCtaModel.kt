/*
 * Describes one call-to-action: its target link and whether it is flagged as the default.
 */
package com.elredex.domain.model.onesignal

data class OneSignalPushCtaModel(
    val link : String,
    val isDefault : Boolean
)
