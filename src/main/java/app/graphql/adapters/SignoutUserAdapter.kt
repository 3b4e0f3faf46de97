/*
 * Handles the top-level data of the sign-out mutation: one field, signoutUser, whose object may be
 * null and is delegated to SignoutResultAdapter. The same obj() and nullable() wrapping is used
 * for reading and writing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.SignoutUserMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignoutUserAdapter : Adapter<SignoutUserMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignoutUserMutation.Data {
        var signoutUser: SignoutUserMutation.SignoutUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null signoutUser, and the same wrapper
                // writes null back in toJson.
                0 -> signoutUser =
                    SignoutResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Without a !!, a missing or null signoutUser still yields a Data value whose signoutUser
        // is null.
        return SignoutUserMutation.Data(signoutUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignoutUserMutation.Data) {
        writer.name("signoutUser")
        SignoutResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signoutUser)
    }

    val RESPONSE_NAMES = listOf("signoutUser")
}
