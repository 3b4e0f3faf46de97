/*
 * Describes the GraphQL mutation that sends a refresh token string to refreshTokens and reads back
 * a new accessToken and refreshToken. The token is written as the only variable, and the adapter
 * decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapters.RefreshTokensAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class RefreshTokenMutation(
    val refreshToken: String
) : Mutation<RefreshTokenMutation.Data> {
    // Response adapter
    override fun adapter(): ObjectAdapter<Data> = RefreshTokensAdapter.obj()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("refreshToken")
        // StringAdapter writes the token as a plain JSON string. An empty string is sent as-is,
        // since nothing here checks it.
        StringAdapter.toJson(writer, customScalarAdapters, refreshToken)
    }

    // Operation id
    override fun id(): String =
        "f13ee027d6816eb7ffacdb3c72b494aeff1822f81c3807a32b53cacf702a6cd1"

    // Operation document
    override fun document(): String =
        "mutation refreshToken(\$refreshToken: String!) { refreshTokens(refreshToken: \$refreshToken) { accessToken refreshToken } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "refreshToken"

    /**
     * refreshTokens is nullable, so a reply without that object decodes to Data with null rather
     * than failing.
     */
    data class Data(
        val refreshTokens: RefreshTokens?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * accessToken is non-null, but refreshToken may be null. Code that stores tokens therefore has
     * to handle a reply that carries no new refresh token.
     */
    data class RefreshTokens(
        val accessToken: String,
        val refreshToken: String?,
    )
}
