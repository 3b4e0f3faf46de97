/*
 * Keeps socket subscription state and prebuilt request strings; buildRequest serialises a request
 * name, id and optional body to JSON with Gson.
 */
package app.socket2

import com.google.gson.Gson
import com.elredex.domain.model.socket.SocketRequestBody
import com.elredex.domain.model.socket.SocketRequestModel
import remoteconfig.RemoteConfig

class SocketMessages {

    private var retryCount = 0
    private var lastUpdateTime = 0L
    /**
     * Read from RemoteConfig once, when the instance is created.
     */
    private var accountUpdateInterval = RemoteConfig.instance.getLong("accountUpdateInterval")
    var subscribedChannels = listOf<String>()
    var pendingMessage = ""

    /**
     * Both use id 1 and no body.
     */
    val serverTimeRequest = buildRequest("GetServerTime")
    val statusRequest = buildRequest("GetStatus")

    companion object {
        fun buildRequest(
            requestName: String,
            id: Long = 1,
            body: SocketRequestBody? = null
        ): String = Gson().toJson(SocketRequestModel(requestName, id, body))
    }
}
