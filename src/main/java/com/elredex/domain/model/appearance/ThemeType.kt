/*
 * Enumerates three appearance theme values and carries no data or behaviour.
 */
package com.elredex.domain.model.appearance

enum class ThemeType {
    DARK_MODE,
    LIGHT_MODE,
    DEVICE_MODE,
}
