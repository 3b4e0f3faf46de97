package app.graphql.adapters

import app.graphql.DeleteUserProfilePictureMutation.DeleteUserProfilePictureData
import app.graphql.DeleteUserProfilePictureMutation.DeleteUserProfilePictureResult
import app.graphql.runtime.Adapter
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

object DeleteProfilePictureAdapter: Adapter<DeleteUserProfilePictureData> {
    val RESPONSE_NAMES: List<String> = listOf("deleteUserProfilePicture")

    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): DeleteUserProfilePictureData {
        var deleteUserProfilePicture: DeleteUserProfilePictureResult? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With notNull().nullable(), a JSON null for the whole field is kept as null.
                0 -> deleteUserProfilePicture = BooleanResultAdapter2
                    .notNull().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a missing or null field gives a null result.
        return DeleteUserProfilePictureData(
            deleteUserProfilePicture = deleteUserProfilePicture
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: DeleteUserProfilePictureData) {
        writer.name("deleteUserProfilePicture")
        // Uses the same adapter chain as fromJson so that a null value round-trips.
        BooleanResultAdapter2.notNull().nullable().toJson(writer, customScalarAdapters, value.deleteUserProfilePicture)

    }
}
