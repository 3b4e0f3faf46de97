/*
 * Builds the GraphQL mutation that asks the server to generate a pincode for a phone number and
 * reads back the expiry seconds, an error flag and a message. Apollo takes the request text from
 * document() and the variables from serializeVariables(), then hands the response to the adapter
 * from adapter() to build Data. The single phoneNumber property is both the data-class key and the
 * only variable sent.
 */
package app.graphql

import app.graphql.adapters.GeneratePincodeAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class GeneratePincodeForOpenWelcomeAccountMutation(
    val phoneNumber: String
) : Mutation<GeneratePincodeForOpenWelcomeAccountMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "generatePincodeForOpenWelcomeAccount"

    override fun id(): String =
        "b2d3d07cd5ae13d0374fc5b44f45d9a25ba333e68493305362b4712e81ad5c6f"

    /**
     * The phone number goes into an inline input object in the query text, so the variables hold
     * only the bare string.
     */
    override fun document(): String =
        "mutation generatePincodeForOpenWelcomeAccount(${'$'}phoneNumber: String!) { generatePincodeForOpenWelcomeAccount(input: { phoneNumber: ${'$'}phoneNumber } ) { " +
                "secondsToExpire error message } }"

    override fun adapter(): ObjectAdapter<Data> {
        return GeneratePincodeAdapter.obj()
    }

    /**
     * Writes only the name and its value, so the caller must already have opened the variables
     * object; the key has to match $phoneNumber in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(
            "phoneNumber"
        )
        StringAdapter.toJson(
            writer, customScalarAdapters, phoneNumber
        )
    }

    data class Data(
        val generatePincodeForOpenWelcomeAccount: GeneratePincodeForOpenWelcomeAccount?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class GeneratePincodeForOpenWelcomeAccount(
        val secondsToExpire: Int?,
        val error: Boolean,
        val message: String?
    )
}
