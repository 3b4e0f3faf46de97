/*
 * Converts the Data of a SignInSocialNetworkUserMutation response, handing its one field to
 * AuthTokensAdapter2 through obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.SignInSocialNetworkUserMutation

object SignInSocialNetworkUserAdapter : com.apollographql.apollo3.api.Adapter<SignInSocialNetworkUserMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("signInSocialNetworkUser")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): SignInSocialNetworkUserMutation.Data {
        var signInSocialNetworkUser: SignInSocialNetworkUserMutation.SignInSocialNetworkUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null or an absent key leaves signInSocialNetworkUser null; only a present
                // object reaches AuthTokensAdapter2, whose required fields can then throw.
                0 -> signInSocialNetworkUser =
                    AuthTokensAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SignInSocialNetworkUserMutation.Data(signInSocialNetworkUser)
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: SignInSocialNetworkUserMutation.Data
    ) {
        writer.name("signInSocialNetworkUser")
        // The write side uses the same obj().nullable() chain, so a null field is written as JSON
        // null and an object goes through AuthTokensAdapter2.toJson.
        AuthTokensAdapter2.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.signInSocialNetworkUser
        )
    }
}
