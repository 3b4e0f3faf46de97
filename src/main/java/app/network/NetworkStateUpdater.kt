package app.network

import app.domain.grace.AppUtils
class NetworkStateUpdater(private val helper: ConnectivityHelper) {
    // Notifies the listener only when the connection state actually changed
    suspend operator fun invoke() {
        val current = AppUtils.isNetworkConnected(helper.context)
        // isConnected starts true, so a first check that finds a connection notifies nothing.
        val previous = helper.isConnected
        helper.isConnected = current
        if (current != previous) {
            if (current) helper.listener.onAvailableNetwork() else helper.listener.onLostNetwork()
        }
    }
}
