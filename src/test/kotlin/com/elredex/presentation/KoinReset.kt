package com.elredex.presentation

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for every test in one process, and each starts Koin
 * (DiGraph.start): the Koin of the test before is stopped first, as a new process would have none.
 */
class KoinReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
