package remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.elredex.domain.model.socket.SslCertificateModel
import lb.i_2
import org.json.JSONArray

object RemoteConfig {

    /**
     * Reads Firebase.remoteConfig on every access rather than storing the instance.
     */
    private val remoteConfig
        get() = Firebase.remoteConfig

    val isArmenotechAvailable: Boolean
        get() {
            return remoteConfig.getBoolean("isArmenotechAvailable")
        }

    val isOneSymbolChartEnabled: Boolean
        get() {
            return remoteConfig.getBoolean("isOneSymbolChartEnabled")
        }

    fun isEmailInMarketReviewList(email: String): Boolean {
        val emailsAsString = remoteConfig.getString("emailsForMarketReview")
        return parseStringList(emailsAsString).contains(email)
    }

    private fun parseStringList(emailsAsString: String): ArrayList<String> {
        val result = arrayListOf<String>()

        // A blank or empty value yields an empty list; non-blank text that is not a JSON array
        // throws from JSONArray.
        if (emailsAsString.isNotBlank()) {
            val jsonArray = JSONArray(emailsAsString)
            for (i in 0 until jsonArray.length()) {
                result.add(jsonArray.getString(i))
            }
        }

        return result
    }

    fun getSslCertificatePins(): Array<String> {
        val sslCertificatesAsString = remoteConfig.getString("sslCertificates")
        // Any parse failure returns an empty array instead of throwing.
        return runCatching {
            val sslCertificateModels = i_2().b(Array<SslCertificateModel>::class.java, sslCertificatesAsString)
            val pins = arrayListOf<String>()
            // Blank hashes are skipped, so one hash "abc" becomes "sha256/abc".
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


}
