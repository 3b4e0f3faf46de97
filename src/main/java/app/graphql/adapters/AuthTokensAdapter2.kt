/*
 * Reads and writes the SignInSocialNetworkUser object of a SignInSocialNetworkUserMutation
 * response, whose user field goes through TypedFragmentAdapter. fromJson collects four fields by
 * selectName index and requires accessToken, expiry and user; toJson writes them back in the same
 * order. The user object is read with ObjectAdapter in buffered mode, and toJson reproduces that
 * buffering by hand, building the user in a MapJsonWriter whenever the target writer is not
 * already one.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.SignInSocialNetworkUserMutation
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny

object AuthTokensAdapter2 : com.apollographql.apollo3.api.Adapter<SignInSocialNetworkUserMutation.SignInSocialNetworkUser> {
    val RESPONSE_NAMES: List<String> = listOf("accessToken", "expiry", "user", "refreshToken")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): SignInSocialNetworkUserMutation.SignInSocialNetworkUser {
        var accessToken: String? = null
        var expiry: Any? = null
        var user: SignInSocialNetworkUserMutation.User? = null
        var refreshToken: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                // expiry goes through AnyAdapter, so its Kotlin value takes whatever plain shape
                // the JSON value has, and toJson writes it back the same way.
                1 -> expiry = AnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> user = ObjectAdapter(TypedFragmentAdapter, true).fromJson(reader, customScalarAdapters)
                3 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing accessToken, expiry or user makes the matching !! throw NullPointerException;
        // only refreshToken may be absent or null.
        return SignInSocialNetworkUserMutation.SignInSocialNetworkUser(
            accessToken!!,
            expiry!!,
            user!!,
            refreshToken
        )
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: SignInSocialNetworkUserMutation.SignInSocialNetworkUser
    ) {
        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        writer.name("expiry")
        AnyAdapter.toJson(writer, customScalarAdapters, value.expiry)
        writer.name("user")
        val userAdapter: com.apollographql.apollo3.api.Adapter<SignInSocialNetworkUserMutation.User> = TypedFragmentAdapter
        // A MapJsonWriter already builds an in-memory tree, so the user object can be written
        // straight into it.
        if (writer is MapJsonWriter) {
            writer.beginObject()
            userAdapter.toJson(writer, customScalarAdapters, value.user)
            writer.endObject()
        } else {
            // Other writers get the user object built in a buffer first and then written as a whole
            val bufferWriter = MapJsonWriter()
            bufferWriter.beginObject()
            userAdapter.toJson(bufferWriter, customScalarAdapters, value.user)
            bufferWriter.endObject()
            val buffered = bufferWriter.root()
            // root() holds the map completed by endObject, and writeAny emits it as the value of
            // the "user" name written above.
            writer.writeAny(buffered!!)
        }
        writer.name("refreshToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
}
