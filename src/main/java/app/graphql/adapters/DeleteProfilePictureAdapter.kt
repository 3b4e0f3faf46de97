/*
 * Handles the top-level data object of the profile-picture deletion mutation and delegates the
 * nested payload to BooleanResultAdapter2. The payload may be null in both directions, so a
 * missing or null deleteUserProfilePicture yields Data with a null field rather than an error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.DeleteUserProfilePictureMutation.Data as DeleteUserProfilePictureData
import app.graphql.DeleteUserProfilePictureMutation.DeleteUserProfilePicture as DeleteUserProfilePictureResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteProfilePictureAdapter: Adapter<DeleteUserProfilePictureData> {
    val RESPONSE_NAMES: List<String> = listOf("deleteUserProfilePicture")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserProfilePictureData {
        var deleteUserProfilePicture: DeleteUserProfilePictureResult? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the surrounding braces before BooleanResultAdapter2 parses the
                // fields inside, and nullable() accepts a JSON null without calling the inner
                // adapter.
                0 -> deleteUserProfilePicture = BooleanResultAdapter2
                    .obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DeleteUserProfilePictureData(
            deleteUserProfilePicture = deleteUserProfilePicture
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserProfilePictureData) {
        writer.name("deleteUserProfilePicture")
        // This uses the same wrapper chain as reading, so a null payload is written as JSON null.
        BooleanResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.deleteUserProfilePicture)

    }
}
