package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.elredex.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

class ConnectivityHelper(val context: MainActivity, val listener: MainActivity) {
    var scope = CoroutineScope(Dispatchers.IO)
    /**
     * Without replay or buffer, emits made while nothing collects are lost.
     */
    val networkState = MutableSharedFlow<Unit>()
    /**
     * Assumed connected until a check finds otherwise.
     */
    var isConnected = true

    val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkRequest: NetworkRequest = NetworkRequest
        .Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    val networkCallback = NetworkStateCallback(this)
}
