package socket

import com.elredex.domain.model.socket.SocketResponseModel
import com.elredex.domain.model.socket.SocketResponseType
import com.google.gson.Gson
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/** Checks the trading host's certificate name as the platform's default verifier does. */
class TradingHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}

/** wss:// for a trading host; plain ws:// when the host the server names is this machine. */
internal fun tradingScheme(host: String): String =
    if (host.substringBefore(':') in setOf("127.0.0.1", "localhost")) "ws://" else "wss://"

/** A frame's type from its "type" field; OTHER when it is missing, unknown or unparsable. */
internal fun socketResponseTypeOf(text: String): SocketResponseType {
    val type = runCatching { Gson().fromJson(text, SocketResponseModel::class.java).type }.getOrNull()
    return SocketResponseType.values().firstOrNull { it.type.isNotEmpty() && it.type == type } ?: SocketResponseType.OTHER
}
