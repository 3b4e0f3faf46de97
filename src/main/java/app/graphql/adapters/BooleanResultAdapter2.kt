/*
 * Reads and writes the single boolean result of the profile-picture deletion payload, using the
 * one key listed in RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.DeleteUserProfilePictureMutation.DeleteUserProfilePicture as DeleteUserProfilePictureResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanResultAdapter2: Adapter<DeleteUserProfilePictureResult> {

    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeleteUserProfilePictureResult {
        var result: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // result!! throws when the payload object lacks a result key, so a payload is never built
        // without a boolean.
        return DeleteUserProfilePictureResult(
            result = result!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeleteUserProfilePictureResult
    ) {
        // The key is always written, because BooleanAdapter takes a non-null value and result is
        // never absent in the model.
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)

    }
}
