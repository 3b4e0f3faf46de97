/*
 * Reads and writes four nested objects of the user fragment's JSON: identity expiration, social
 * networks, grace period and notification preference. Each fromJson walks the fields of an object
 * that is already open, using the fields helper. It keeps each value in a local nullable and
 * builds the model once the fields run out. Required values pass through !!, so an absent one
 * throws NullPointerException. Each toJson writes name and value pairs with no braces, so a caller
 * has to open and close the object around it, as obj() does for the social network adapters. Enum
 * fields travel as raw strings, and a string that matches nothing is read as UNKNOWN__.
 */
package account.remote

import app.trading.input.NotificationCategory
import app.trading.input.PreferenceState
import app.trading.input.ServiceStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The nested adapters UserInfoAdapter calls (written from it and from UserFragment's nested models).

private fun <T> JsonReader.fields(names: List<String>, read: (Int) -> Unit) {
    // selectName returns the position of the next field name within names, and read handles that
    // index; a negative result ends the loop. With a three-entry NAMES list, read sees only 0, 1
    // or 2, which is why each when below can put the last name under else.
    while (true) { val i = selectName(names); if (i < 0) break; read(i) }
}

/**
 * Two required integers around a nullable expirationDate whose type is left open, read and written
 * through the Any adapters.
 */
object IdentityExpirationInfoAdapter : Adapter<UserFragment.IdentityExpirationInfo> {
    /**
     * The order here fixes the when indices below: alertDays is 0, expirationDate is 1 and
     * preferentialDays is 2.
     */
    private val NAMES = listOf("alertDays", "expirationDate", "preferentialDays")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.IdentityExpirationInfo {
        var alertDays: Int? = null; var expirationDate: Any? = null; var preferentialDays: Int? = null
        reader.fields<Unit>(NAMES) { when (it) {
            0 -> alertDays = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> expirationDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            else -> preferentialDays = IntAdapter.fromJson(reader, customScalarAdapters)
        } }
        // If the payload lacks alertDays or preferentialDays, the local is still null here and
        // throws at !!; expirationDate may stay null.
        return UserFragment.IdentityExpirationInfo(alertDays!!, expirationDate, preferentialDays!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.IdentityExpirationInfo) {
        writer.name("alertDays"); IntAdapter.toJson(writer, customScalarAdapters, value.alertDays)
        writer.name("expirationDate"); NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
        writer.name("preferentialDays"); IntAdapter.toJson(writer, customScalarAdapters, value.preferentialDays)
    }
}

object SocialNetworksAdapter : Adapter<UserFragment.SocialNetworks> {
    private val NAMES = listOf("facebook", "googleOauth2")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.SocialNetworks {
        var facebook: UserFragment.Facebook? = null; var google: UserFragment.GoogleOauth2? = null
        reader.fields<Unit>(NAMES) { when (it) {
            // obj() wraps the nested adapter so that the braces of the facebook object are read
            // around its fields; GoogleOauth2Adapter is wrapped the same way.
            0 -> facebook = FacebookAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> google = GoogleOauth2Adapter.obj().fromJson(reader, customScalarAdapters)
        } }
        // Both networks are required: if the facebook or googleOauth2 key is absent, the code
        // throws at !!.
        return UserFragment.SocialNetworks(facebook!!, google!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.SocialNetworks) {
        writer.name("facebook"); FacebookAdapter.obj().toJson(writer, customScalarAdapters, value.facebook)
        writer.name("googleOauth2"); GoogleOauth2Adapter.obj().toJson(writer, customScalarAdapters, value.googleOauth2)
    }
}

object GracePeriodAdapter : Adapter<UserFragment.GracePeriod> {
    /**
     * There are eight names, so status is index 6 and verificationRejectionComment falls to the
     * else branch at 7; adding a name changes which field lands in else.
     */
    private val NAMES = listOf("daysRemainingExpire", "enabled", "expirePeriodDays", "maxAmountOfGraceActive",
        "maxAmountOfGraceUp", "startedAt", "status", "verificationRejectionComment")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.GracePeriod {
        var days: Int? = null; var enabled: Boolean? = null; var period: Int? = null; var active: Double? = null
        var up: Double? = null; var startedAt: Any? = null; var status: ServiceStatus? = null; var comment: String? = null
        reader.fields<Unit>(NAMES) { when (it) {
            0 -> days = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            1 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
            2 -> period = IntAdapter.fromJson(reader, customScalarAdapters)
            3 -> active = DoubleAdapter.fromJson(reader, customScalarAdapters)
            4 -> up = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> startedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            // The status string is compared against each ServiceStatus rawValue in turn. A string
            // with no match becomes UNKNOWN__ instead of failing the read.
            6 -> reader.nextString()!!.let { raw -> status = ServiceStatus.values().firstOrNull { s -> s.rawValue == raw } ?: ServiceStatus.UNKNOWN__ }
            else -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        } }
        // daysRemainingExpire, startedAt and verificationRejectionComment may stay null; the other
        // five throw at !! when absent.
        return UserFragment.GracePeriod(days, enabled!!, period!!, active!!, up!!, startedAt, status!!, comment)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.GracePeriod) {
        writer.name("daysRemainingExpire"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysRemainingExpire)
        writer.name("enabled"); BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("expirePeriodDays"); IntAdapter.toJson(writer, customScalarAdapters, value.expirePeriodDays)
        writer.name("maxAmountOfGraceActive"); DoubleAdapter.toJson(writer, customScalarAdapters, value.maxAmountOfGraceActive)
        writer.name("maxAmountOfGraceUp"); DoubleAdapter.toJson(writer, customScalarAdapters, value.maxAmountOfGraceUp)
        writer.name("startedAt"); NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startedAt)
        // Status is written as its raw string, the same form the lookup in fromJson matches.
        writer.name("status"); writer.value(value.status.rawValue)
        writer.name("verificationRejectionComment"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.verificationRejectionComment)
    }
}

object NotificationPreferenceAdapter : Adapter<UserFragment.NotificationPreference> {
    private val NAMES = listOf("inApp", "name", "push")
    /**
     * Matches a raw string to a PreferenceState by rawValue, giving UNKNOWN__ for anything
     * unmatched; inApp and push both use it.
     */
    private fun state(raw: String) = PreferenceState.values().firstOrNull { it.rawValue == raw } ?: PreferenceState.UNKNOWN__
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment.NotificationPreference {
        var inApp: PreferenceState? = null; var name: NotificationCategory? = null; var push: PreferenceState? = null
        reader.fields<Unit>(NAMES) { when (it) {
            0 -> inApp = state(reader.nextString()!!)
            // NotificationCategory goes through the same rawValue lookup, written inline.
            1 -> reader.nextString()!!.let { raw -> name = NotificationCategory.values().firstOrNull { c -> c.rawValue == raw } ?: NotificationCategory.UNKNOWN__ }
            else -> push = state(reader.nextString()!!)
        } }
        return UserFragment.NotificationPreference(inApp!!, name!!, push!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment.NotificationPreference) {
        writer.name("inApp"); writer.value(value.inApp.rawValue)
        writer.name("name"); writer.value(value.name.rawValue)
        writer.name("push"); writer.value(value.push.rawValue)
    }
}
