/*
 * Notification setting states: plain enabled and disabled, ALWAYS_ variants, and a NOTHING value.
 */
package com.elredex.domain.model.user

enum class NotificationSettingsType{
    ENABLED,
    DISABLED,
    ALWAYS_ENABLED,
    ALWAYS_DISABLED,
    NOTHING
}
