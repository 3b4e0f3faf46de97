/*
 * Maps the result object of LinkSocialNetworkMutation, which holds one required boolean named
 * result, between JSON and LinkSocialNetwork.
 */
package app.graphql.adapters

import app.graphql.LinkSocialNetworkMutation
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : com.apollographql.apollo3.api.Adapter<LinkSocialNetworkMutation.LinkSocialNetwork> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkSocialNetworkMutation.LinkSocialNetwork {
        var result: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // If result never appeared in the object, this !! throws a NullPointerException; there is
        // no fallback to false.
        val __result = result!!

        return LinkSocialNetworkMutation.LinkSocialNetwork(
                result = __result
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkSocialNetworkMutation.LinkSocialNetwork) {

        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }

    /**
     * Only index 0 of this list is handled, so any other selectName result ends the loop.
     */
    private val RESPONSE_NAMES = listOf("result")
}
