/*
 * Converts the object inside the sign-out mutation result, a single Boolean named result, between
 * JSON and SignoutUserMutation.SignoutUser. It is reached through SignoutUserAdapter, which wraps
 * it with obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.SignoutUserMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignoutResultAdapter : Adapter<SignoutUserMutation.SignoutUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignoutUserMutation.SignoutUser {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // result is required: when it never arrives, the !! throws instead of defaulting to false.
        return SignoutUserMutation.SignoutUser(result!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignoutUserMutation.SignoutUser) {
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
}
