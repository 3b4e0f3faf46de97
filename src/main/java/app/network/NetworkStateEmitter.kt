/*
 * Emits a signal on the helper's flow without any system network event.
 */
package app.network

class NetworkStateEmitter(private val helper: ConnectivityHelper) {
    suspend operator fun invoke() {
        helper.networkState.emit(Unit)
    }
}
