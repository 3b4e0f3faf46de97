/*
 * Converts the CreateUserChangeProfileRequest object of a CreateUserChangeProfileRequestMutation
 * response, which CreateUserChangeProfileRequestAdapter reaches through obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.CreateUserChangeProfileRequestMutation

object ResultAdapter3 : com.apollographql.apollo3.api.Adapter<CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest> {
    val RESPONSE_NAMES: List<String> = listOf("result")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object lacks result, !! throws NullPointerException, so {} fails while
        // {"result":true} yields a request whose result is true.
        return CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest(result!!)
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest
    ) {
        writer.name("result")
        // toJson writes only the one name, inside the object the caller has already opened.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
