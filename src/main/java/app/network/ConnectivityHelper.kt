package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

class ConnectivityHelper(val context: Context, val listener: NetworkStateListener) {
    var scope = CoroutineScope(Dispatchers.IO)
    /**
     * Without replay or buffer, emits made while nothing collects are lost.
     */
    val networkState = MutableSharedFlow<Unit>()
    /**
     * Assumed connected until a check finds otherwise.
     */
    var isConnected = true

    val connectivityManager = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    val networkRequest: NetworkRequest = NetworkRequest
        .Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    val networkCallback = NetworkStateCallback(this)

    /** Tells the listener when the connection came or went since the last check. */
    suspend fun updateNetworkState(signal: Unit) = NetworkStateUpdater(this)()

    /** Makes a check now, without waiting for a network event. */
    suspend fun emitNetworkState() = NetworkStateEmitter(this)()
}
