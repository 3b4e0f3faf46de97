/*
 * Sets the network capabilities Robolectric reports for the active network: a Wi-Fi transport when
 * online and none when offline, so the app's connectivity checks see the state the test wants.
 */
package com.elredex.presentation.screens.profilesettings

import android.content.Context
import org.robolectric.RuntimeEnvironment

/** Robolectric's connectivity reports an online Wi-Fi network, as the screens' network checks read it. */
fun setOnline(online: Boolean) {
    val context: Context = RuntimeEnvironment.getApplication()
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    if (online) org.robolectric.Shadows.shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
