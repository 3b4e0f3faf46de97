/*
 * Converts the Data of a CreateUserChangeProfileRequestMutation response, delegating its one field
 * to ResultAdapter3, whose object holds a required result Boolean.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.CreateUserChangeProfileRequestMutation

object CreateUserChangeProfileRequestAdapter : com.apollographql.apollo3.api.Adapter<CreateUserChangeProfileRequestMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createUserChangeProfileRequest")
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): CreateUserChangeProfileRequestMutation.Data {
        var createUserChangeProfileRequest:
            CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequest? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null through as null; a non-null value goes to
                // ResultAdapter3 via obj(), where a missing result then throws.
                0 -> createUserChangeProfileRequest =
                    ResultAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent createUserChangeProfileRequest key leaves the field null, so Data is still
        // built without error.
        return CreateUserChangeProfileRequestMutation.Data(
            createUserChangeProfileRequest
        )
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: CreateUserChangeProfileRequestMutation.Data
    ) {
        writer.name("createUserChangeProfileRequest")
        ResultAdapter3.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.createUserChangeProfileRequest
        )
    }
}
