/*
 * Reads and writes the top-level data of the trader registration mutation, whose only field,
 * registrationTrader, is a nullable object handed to TokenPairAdapter in both directions.
 */
package app.graphql.adapters

import app.graphql.RegistrationTraderMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RegistrationTraderAdapter : com.apollographql.apollo3.api.Adapter<RegistrationTraderMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationTraderMutation.Data {
        var registrationTrader: RegistrationTraderMutation.RegistrationTrader? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj().nullable() lets a JSON null pass through as a null registrationTrader
                // instead of throwing.
                0 -> registrationTrader = TokenPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No !! check follows the loop, so a response without registrationTrader still builds
        // Data, with that field null.
        return RegistrationTraderMutation.Data(
            registrationTrader = registrationTrader
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationTraderMutation.Data) {

        writer.name("registrationTrader")
        TokenPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.registrationTrader)
    }

    private val RESPONSE_NAMES = listOf("registrationTrader")
}
