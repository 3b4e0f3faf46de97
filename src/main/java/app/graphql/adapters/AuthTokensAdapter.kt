/*
 * Converts the token pair returned by the refresh-token mutation between JSON and a RefreshTokens
 * value. fromJson reads fields in any order, matching each by its position in RESPONSE_NAMES, and
 * stops once selectName gives no listed index; toJson writes the same two fields back in a fixed
 * order, and only refreshToken may be null.
 */
package app.graphql.adapters

import app.graphql.RefreshTokenMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthTokensAdapter : com.apollographql.apollo3.api.Adapter<RefreshTokenMutation.RefreshTokens> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenMutation.RefreshTokens {
        var accessToken: String? = null
        var refreshToken: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If accessToken never appeared in the object, this !! throws a NullPointerException
        // instead of building a value that lacks the required token.
        val __accessToken = accessToken!!

        return RefreshTokenMutation.RefreshTokens(
            accessToken = __accessToken,
            refreshToken = refreshToken
        )


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTokenMutation.RefreshTokens) {

        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)

        writer.name("refreshToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }

    /**
     * selectName returns an index into this list, so the order ties index 0 to accessToken and 1
     * to refreshToken in the when above.
     */
    private val RESPONSE_NAMES = listOf("accessToken", "refreshToken")
}
