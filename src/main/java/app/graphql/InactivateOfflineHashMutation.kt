/*
 * Builds the mutation that marks the offline hash for one auth method and device fingerprint as
 * inactive, and reports success as a Boolean. serializeVariables writes the two variables that the
 * mutation text declares, and the text wraps them into a single input object.
 * InactivateOfflineHashResponseAdapter decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapters.InactivateOfflineHashResponseAdapter
import app.trading.input.AuthMethod
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class InactivateOfflineHashMutation(
    val authType: AuthMethod,
    val deviceFingerprint: String
) : Mutation<InactivateOfflineHashMutation.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("authType")
        // The enum goes out as its raw string, so rawValue must equal a value of the
        // offlineHashAuthType enum in the schema.
        writer.value(authType.rawValue)
        writer.name("deviceFingerprint")
        StringAdapter.toJson(writer, customScalarAdapters, deviceFingerprint)
    }

    override fun adapter(): ObjectAdapter<Data> = InactivateOfflineHashResponseAdapter.obj()

    override fun id(): String =
        "f00c5e2df4707f7c1c2c51629f171561bfd2bc1363007460eb6470740b898300"

    override fun document(): String =
        operationDefinition

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "inactivateOfflineHash"

    /**
     * The field is nullable, so callers must handle a response that carries no result object.
     */
    data class Data(
        val inactivateOfflineHash: InactivateOfflineHash?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class InactivateOfflineHash(
        val result: Boolean
    )

    companion object {
        private const val operationDefinition: String =
            "mutation inactivateOfflineHash(\$authType: offlineHashAuthType!, \$deviceFingerprint: String!) { inactivateOfflineHash(input: { authType: \$authType deviceFingerprint: \$deviceFingerprint } ) { result } }"
    }
}
