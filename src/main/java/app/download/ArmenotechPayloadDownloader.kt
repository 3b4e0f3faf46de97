/*
 * Periodically times one payload request and records the result together with the device's network
 * details. Once a remote config flag allows it, startDownloading launches an IO coroutine that
 * loops: wait 5 seconds, call downloadPayloadAndAnalyze, then wait a remotely configured interval.
 * Each successful fetch goes to handleStatisticsAndNotify. That method derives a speed, the first
 * non-loopback IP address and a connection label, and stores them in statisticsModel. It may also
 * send an analytics event, and it then passes the measured duration to onDownloaded.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.socket.IntervalUpdateFunction
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.networkstatus.NetworkQualityType
import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import okhttp3.Headers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification.NotificationRepositoryApi
import timber.log.Timber
import analytics.SendAnalyticsEvent
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

class ArmenotechPayloadDownloader(
    private val traderRemote: NotificationRepositoryApi,
    private val context: Context,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
) {

    /**
     * Set by the first enabled call to startDownloading, so later calls return without launching a
     * second loop.
     */
    var started = false

    /**
     * Holds the scope that runs the loop; cancelling it ends the loop at its next delay.
     */
    var scope: CoroutineScope? = null

    /**
     * Receives the clamped download duration, in milliseconds, after each successful cycle.
     */
    var onDownloaded: ((Long) -> Unit)? = null

    /**
     * Holds the latest measurement, which each cycle replaces; it is null until the first fetch
     * succeeds.
     */
    var statisticsModel: ArmenotechPayloadStatisticsModel? = null

    private suspend fun downloadPayloadAndAnalyze() {
        // Any exception from the fetch or the analysis is caught and dropped, so that cycle
        // records nothing and the loop goes on.
        runCatching {
            val startTime = System.currentTimeMillis()
            val response = traderRemote.fetchPayloadStatus()
            val headers = response.headers()
            val payloadFile = response.body()
            val payloadSize = payloadFile?.contentLength()
            handleStatisticsAndNotify(headers, startTime, payloadSize)
        }
    }

    private suspend fun handleStatisticsAndNotify(headers: Headers, startTime: Long, payloadSize: Long?) {
        // The duration is clamped to at least 1000 ms so the whole-second conversion below is
        // never zero; for example, 400 ms counts as 1000.
        val downloadingDuration = (System.currentTimeMillis() - startTime).let { duration ->
            if (duration > 1_000) duration else 1_000
        }
        // Size per whole second, falling back to 10000 when no body size is known; seconds are
        // truncated, so 50000 over 2500 ms gives 50000 / 2 = 25000.
        val loadingSpeed = (payloadSize ?: 10_000) / TimeUnit.MILLISECONDS.toSeconds(downloadingDuration)

        // Stays empty if no non-loopback address is found or if the enumeration throws.
        var ipAddress = ""
        // Iterate all NICs (network interface cards)...
        try {
            outer@ for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Iterate all IP addresses assigned to each card...
                for (inetAddress in Collections.list(networkInterface.inetAddresses)) {
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.hostAddress ?: ""
                        val delim = hostAddress.indexOf(':')
                        // Text with no colon is IPv4 and is used as is; the first non-loopback
                        // address of either kind ends the search.
                        if (delim < 0) {
                            ipAddress = hostAddress
                            break@outer
                        } else {
                            // IPv6 text loses any zone suffix after '%' and is uppercased, so
                            // fe80::1%wlan0 becomes FE80::1.
                            ipAddress = hostAddress
                                .let { q ->
                                    val i = q.indexOf('%')
                                    if (i < 0) q.uppercase(Locale.getDefault())
                                    else q.substring(0, i).uppercase(Locale.getDefault())
                                }
                            break@outer
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // "—" means there is no connected active network, and "?" means a connected type or mobile
        // subtype not listed here.
        val networkQuality = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            when {
                activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI -> "WiFi"
                activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE -> {
                    when (activeNetworkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"

                        TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"

                        // 19 is LTE carrier aggregation, which has no public constant
                        TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE, 19 -> "4G"

                        TelephonyManager.NETWORK_TYPE_NR -> "5G"

                        else -> "?"
                    }
                }
                else -> "?"
            }
        } else "—"

        // The header may be absent, in which case an empty string is stored.
        val responseTime = headers["x-response-time"]

        statisticsModel = ArmenotechPayloadStatisticsModel(
            startTimestamp = startTime,
            downloadingDuration = downloadingDuration,
            loadingSpeed = loadingSpeed,
            headerResponseTime = responseTime.orEmpty(),
            ipAddress = ipAddress,
            networkQuality = networkQuality,
        )

        // No event is sent when the speed maps to no quality type.
        NetworkQualityType.getQualityBySpeed(loadingSpeed)?.let {
            sendAnalyticsEvent(AnalyticsEvent.SendInternetStatus(it.status))
        }

        Timber.d("ArmenotechPayloadDownloader -> responseTime - $responseTime, downloadingDuration - $downloadingDuration ms, payloadSize - $payloadSize, loadingSpeed - $loadingSpeed, ipAddress - $ipAddress, networkQuality - $networkQuality")

        onDownloaded?.invoke(downloadingDuration)
    }

    fun startDownloading(onDownloaded: IntervalUpdateFunction) {
        // When the flag is false nothing starts, and started stays unset, so a later call can try
        // again.
        if (!Firebase.remoteConfig.getBoolean("isArmenotechPayloadDownloadingAvailable")) {
            return
        }

        if (started) return
        started = true

        this.onDownloaded = onDownloaded

        scope = CoroutineScope(Dispatchers.IO).apply {
            launch {
                started = true
                // Runs until the job is cancelled; a missing job counts as active.
                while (coroutineContext[Job]?.isActive != false) {
                    delay(TimeUnit.SECONDS.toMillis(5))
                    downloadPayloadAndAnalyze()
                    // The interval is read again each cycle, in seconds, so a value of 60 gives
                    // about 65 s plus the fetch time between fetches.
                    val interval = TimeUnit.SECONDS.toMillis(Firebase.remoteConfig.getLong("armenotechPayloadDownloadingInterval"))
                    delay(interval)
                }
            }
        }
    }
}
