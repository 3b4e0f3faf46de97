/*
 * Callbacks for losing or regaining a connection; neither passes network details.
 */
package app.network

interface NetworkStateListener {
    fun onLostNetwork()
    fun onAvailableNetwork()
}
