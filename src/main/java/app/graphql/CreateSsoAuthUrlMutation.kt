/*
 * Describes one GraphQL mutation that asks the server for an ssoUrl. The caller builds it from a
 * screen reference and optional params. serializeVariables writes those as variables for the
 * operation text in document(). adapter() decodes the reply into Data, which holds one nullable
 * createSsoAuthUrl object. The ssoUrl inside that object is non-null.
 */
package app.graphql

import app.graphql.adapters.CreateSsoAuthUrlAdapter
import app.trading.input.AppScreen
import app.trading.input.SsoParams
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import graphql.adapter.AccountStepInputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class CreateSsoAuthUrlMutation(
    val urlReference: AppScreen,
    val params: Optional<SsoParams?>
) : Mutation<CreateSsoAuthUrlMutation.Data> {
    // Response adapter
    override fun adapter(): ObjectAdapter<Data> = CreateSsoAuthUrlAdapter.obj()

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("urlReference")
        // AppScreen is written as its rawValue string, which fills the non-null urlReference
        // variable declared in document().
        writer.value(urlReference.rawValue)
        // params is only written when a value is present
        if (params is Optional.Present) {
            // Optional.Absent leaves the params key out of the variables object entirely.
            // Present(null) still writes the key, with a JSON null value.
            writer.name("params")
            // present() unwraps the Optional.Present, and nullable() lets a null value inside it
            // be written as JSON null before the object adapter runs.
            AccountStepInputAdapter.obj().nullable().present().toJson(writer,
                    customScalarAdapters, params)
        }
    }

    // Operation id
    override fun id(): String =
        "16a6d642ebd5525cedca0b01b0df2584cb809c757c0aeaae46b457578a58bda2"

    // Operation document
    override fun document(): String =
        "mutation createSsoAuthUrl(\$urlReference: ssoReference!, \$params: ssoParams) { createSsoAuthUrl(input: { urlReference: \$urlReference params: \$params } ) { ssoUrl } }"

    /**
     * The root field is a fixed data field on the Mutation type, with no arguments or selections
     * attached.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "createSsoAuthUrl"

    /**
     * createSsoAuthUrl is nullable, so a null field in the reply still decodes into Data, while
     * ssoUrl within a present object cannot be null.
     */
    data class Data(
        val createSsoAuthUrl: CreateSsoAuthUrl?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class CreateSsoAuthUrl(
        val ssoUrl: String,
    )
}
