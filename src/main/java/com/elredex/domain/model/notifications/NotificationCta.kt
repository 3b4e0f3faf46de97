/*
 * One call-to-action entry, as listed in a notification's ctas.
 */
package com.elredex.domain.model.notifications

data class NotificationCta(
    val isDefault: Boolean,
    val kind: String,
    val link: String,
    val title: String
)
