package app.socket

import com.elredex.domain.model.socket.SocketInfoType
import com.elredex.domain.model.socket.SocketUpdateModel

/**
 * Notifies observers that orders are updating slowly and marks the interval as updated.
 */
suspend fun SocketRepository.updateOrdersIntervalIfNeed() {
    // The update time is shown with an "ms" suffix, e.g. "3000 ms".
    socketGlobalObserver.publish(
        SocketUpdateModel(
            infoType = SocketInfoType.InfoWithLocalization(
                "mobile.account.orders_slow_updating",
                "${socketRequestHelper.getAccountUpdateTime()} ms"
            )
        )
    )
    // This function only sets the flag and never reads it.
    isUpdatingInterval = true
}
