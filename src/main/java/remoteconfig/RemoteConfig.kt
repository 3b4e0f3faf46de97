/*
 * Wraps Firebase Remote Config in a singleton whose getters read the current value for a fixed key
 * on each call, with nothing cached here. Beyond flag and number lookups, two helpers parse JSON
 * strings. One reads a JSON array of emails. The other builds sha256/-prefixed pin strings from
 * certificate records and falls back to an empty array on any failure.
 */
package remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.elredex.domain.model.socket.SslCertificateModel
import com.google.gson.Gson
import org.json.JSONArray

object RemoteConfig {

    val remoteConfig
        get() = Firebase.remoteConfig

    /**
     * instance and remoteValues are aliases that return the same Firebase.remoteConfig object as
     * remoteConfig.
     */
    val instance
        get() = remoteConfig

    val remoteValues
        get() = remoteConfig

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    fun getDouble(key: String): Double = remoteConfig.getDouble(key)

    /**
     * This is read live on every access, despite its constant-style name.
     */
    val CV_NOTIFICATION_REFRESH_INTERVAL: Long
        get() = remoteConfig.getLong("notificationRefreshInterval")

    fun isTradingEnabled(): Boolean = remoteConfig.getBoolean("isTradingEnabled")

    fun isSocketTradingAvailable(): Boolean = remoteConfig.getBoolean("isSocketTradingAvailable")

    fun isCloseAllPositionsEnabled(): Boolean = remoteConfig.getBoolean("isCloseAllPositionsEnabled")

    fun isMt5SocketEnabled(): Boolean = remoteConfig.getBoolean("isMt5SocketEnabled")

    val isRebatesForceEnabled: Boolean
        get() = remoteConfig.getBoolean("isRebatesForceEnabled")

    val isPartnershipReportsEnabled: Boolean
        get() = remoteConfig.getBoolean("isPartnershipReportsEnabled")

    val isRegistrationToolsEnabled: Boolean
        get() = remoteConfig.getBoolean("isRegistrationToolsEnabled")

    fun getTradeInstrumentUpdateInterval(): Long = remoteConfig.getLong("tradeInstrumentUpdateInterval")

    fun isArmenotechAvailable(): Boolean {
            return remoteConfig.getBoolean("isArmenotechAvailable")
        }

    fun isOneSymbolChartEnabled(): Boolean {
            return remoteConfig.getBoolean("isOneSymbolChartEnabled")
        }

    /**
     * Matching is exact and case-sensitive through List.contains, and a blank config value matches
     * nothing.
     */
    fun isEmailInMarketReviewList(email: String): Boolean {
        val emailsAsString = remoteConfig.getString("emailsForMarketReview")
        return parseStringList(emailsAsString).contains(email)
    }

    fun parseStringList(emailsAsString: String): ArrayList<String> {
        val result = arrayListOf<String>()

        // A blank string skips parsing and returns an empty list, while malformed non-blank JSON
        // makes JSONArray throw, which is not caught here.
        if (emailsAsString.isNotBlank()) {
            val jsonArray = JSONArray(emailsAsString)
            for (i in 0 until jsonArray.length()) {
                result.add(jsonArray.getString(i))
            }
        }

        return result
    }

    fun getCertificatePins(): Array<String> {
        val sslCertificatesAsString = remoteConfig.getString("sslCertificates")
        // Any failure, such as invalid JSON or a null parse result from an empty string, is caught
        // and yields an empty array. For example, a model whose publicKeyHash holds "abc" and ""
        // contributes only "sha256/abc".
        return runCatching {
            val sslCertificateModels = Gson().fromJson(sslCertificatesAsString, Array<SslCertificateModel>::class.java)
            val pins = arrayListOf<String>()
            sslCertificateModels.forEach {san ->
                san.publicKeyHash.forEach { pin ->
                    if (pin.isNotBlank()) {
                        pins.add("sha256/$pin")
                    }
                }
            }
            return@runCatching pins.toTypedArray()
        }.getOrElse {
            return@getOrElse emptyArray()
        }
    }

    fun getDefaultSlTpMultiplier(): Double {
        return remoteConfig.getDouble("defaultSlTpMultiplier")
    }

    fun getMt5TimeZone(): String {
        return remoteConfig.getString("mt5TimeZone")
    }

    fun getLiveChatGroupId(): String {
        return remoteConfig.getString("liveChatGroupId")
    }

    /**
     * This is the same lookup as getLiveChatGroupId, and the JvmName keeps the getter from
     * clashing with that method's JVM signature.
     */
    val liveChatGroupId: String
        @JvmName("liveChatGroupIdValue") get() = getLiveChatGroupId()


}
