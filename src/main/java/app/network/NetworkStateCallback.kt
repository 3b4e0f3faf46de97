/*
 * Forwards Android network gains and losses to the helper's shared flow as a bare Unit signal on
 * its IO scope, so collectors must read the actual state themselves.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch

class NetworkStateCallback(private val helper: ConnectivityHelper) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        helper.scope.launch { helper.networkState.emit(Unit) }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        helper.scope.launch { helper.networkState.emit(Unit) }
    }
}
