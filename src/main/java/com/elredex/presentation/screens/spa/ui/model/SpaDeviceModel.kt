/*
 * Holds the device user agent plus Wi-Fi and light-theme flags, defaulting to empty or false.
 */
package com.elredex.presentation.screens.spa.ui.model

data class SpaDeviceModel(
    val userAgent: String = "",
    val isWiFiConnected: Boolean = false,
    val isLightTheme: Boolean = false
)
