/*
 * Android PlatformTls that builds its list of supported socket adapters once at construction. TLS
 * extension setup and negotiated protocol lookup go to the first adapter whose matchesSocket
 * accepts the given SSLSocket. Cleartext permission comes from the platform NetworkSecurityPolicy.
 * Certificate chain cleaning uses X509TrustManagerExtensions when they can wrap the trust manager
 * and otherwise falls back to the parent implementation.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.cert.CertificateChainCleaner
import app.http.Protocol
import app.socket.Android10SocketAdapter
import app.socket.AndroidCertificateChainCleaner
import app.socket.AndroidSocketAdapter
import app.socket.BouncyCastleSocketAdapter
import app.socket.ConscryptSocketAdapter
import app.socket.DeferredSocketAdapter
import app.socket.SocketAdapter
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatformTls : PlatformTls() {
    val socketAdapters: List<SocketAdapter>

    init {
        val am = Build.VERSION.SDK_INT
        // Holds an Android10SocketAdapter only on Android at API level 29 or higher; otherwise it
        // is null, and filterNotNull drops it below.
        val supportsAlpn = when {
            PlatformTls.isAndroid() && am >= 29 -> Android10SocketAdapter()
            else -> null
        }
        var adapters: MutableList<SocketAdapter?> = mutableListOf(
            supportsAlpn,
            DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
            DeferredSocketAdapter(ConscryptSocketAdapter.factory),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
        )
        // Filtering keeps list order, so the find calls below prefer earlier adapters. isSupported
        // is evaluated only here, once.
        socketAdapters = adapters.filterNotNull().filter { it.isSupported() }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches the socket, no extensions are configured.
        socketAdapters.find { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        // Returns null when no adapter matches the socket.
        return socketAdapters.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted2(
        hostname: String
    ): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (_: IllegalArgumentException) {
            null
        }
        return if (extensions != null) {
            AndroidCertificateChainCleaner(trustManager, extensions)
        } else {
            super.buildCertificateChainCleaner(trustManager)
        }
    }

    companion object {

        /**
         * This is the same Android and API 29 check as in init, exposed as a Boolean that needs no
         * instance.
         */
        val supportsAlpn: Boolean = PlatformTls.isAndroid() && Build.VERSION.SDK_INT >= 29
    }
}
