/*
 * Maps the data of UnlinkSocialNetworkMutation, a single nullable unlinkSocialNetwork object,
 * between JSON and UnlinkSocialNetworkData, handing the nested object to
 * UnlinkSocialNetworkResultAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql.UnlinkSocialNetworkMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UnlinkSocialNetworkAdapter : com.apollographql.apollo3.api.Adapter<UnlinkSocialNetworkMutation.UnlinkSocialNetworkData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkSocialNetworkMutation.UnlinkSocialNetworkData {
        var unlinkSocialNetwork: UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and a key that never appears both leave unlinkSocialNetwork null,
                // since no required check follows the loop.
                0 -> unlinkSocialNetwork = UnlinkSocialNetworkResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }


        return UnlinkSocialNetworkMutation.UnlinkSocialNetworkData(
                unlinkSocialNetwork = unlinkSocialNetwork
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkSocialNetworkMutation.UnlinkSocialNetworkData) {

        writer.name("unlinkSocialNetwork")
        // A null value is written as an explicit "unlinkSocialNetwork": null, so a value read from
        // a missing key comes back out with the key present.
        UnlinkSocialNetworkResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.unlinkSocialNetwork)
    }

    private val RESPONSE_NAMES = listOf("unlinkSocialNetwork")
}
