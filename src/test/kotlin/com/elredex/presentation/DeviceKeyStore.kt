package com.elredex.presentation

import androidx.biometric.AndroidKeyStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** The host's part of a start: each Application starts on a device with its own, empty key store (stubs' AndroidKeyStore). */
class DeviceKeyStore : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStore.install()
    }
}
