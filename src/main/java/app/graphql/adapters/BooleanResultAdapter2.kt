package app.graphql.adapters

import app.graphql.DeleteUserProfilePictureMutation.DeleteUserProfilePictureResult
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

/**
 * Maps an object of the form {"result": <boolean>}.
 */
object BooleanResultAdapter2: Adapter<DeleteUserProfilePictureResult> {

    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(
        reader: ContextDescriptor,
        customScalarAdapters: ContextHolder
    ): DeleteUserProfilePictureResult {
        var result: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter is the non-nullable variant.
                0 -> result = CommonAdapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "result" key throws NullPointerException.
        return DeleteUserProfilePictureResult(
            result = result!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: ContextHolder,
        value: DeleteUserProfilePictureResult
    ) {
        writer.name("result")
        CommonAdapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.result)

    }
}
