/*
 * Builds the mutation that asks the server to create an offline hash from an auth method, a
 * password and a device fingerprint. serializeVariables writes all three required variables, and
 * the request carries document() or id(). CreateOfflineHashAdapter turns the reply into Data,
 * which holds the hash string and a result flag.
 */
package app.graphql

import app.graphql.adapters.CreateOfflineHashAdapter
import app.trading.input.AuthMethod
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class CreateOfflineHashMutation(
    val authType: AuthMethod,
    val password: String,
    val deviceFingerprint: String,
) : Mutation<CreateOfflineHashMutation.Data> {

    override fun adapter(): ObjectAdapter<Data> {
        return CreateOfflineHashAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("authType")
        // The enum is written as its rawValue string with no adapter, so every AuthMethod rawValue
        // must be a value the server's offlineHashAuthType accepts.
        writer.value(authType.rawValue)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
        writer.name("deviceFingerprint")
        StringAdapter.toJson(writer, customScalarAdapters, deviceFingerprint)
    }

    override fun id(): String = "796c28a9e44cfed1617c3dc12daa287f422eacbf1b76201ca5b87aa43bdaeb17"

    override fun document(): String = "mutation createOfflineHash(\$authType: offlineHashAuthType!, \$password: String!, \$deviceFingerprint: String!) { createOfflineHash(input: { authType: \$authType password: \$password deviceFingerprint: \$deviceFingerprint } ) { offlineHash result } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name() = "createOfflineHash"

    /**
     * createOfflineHash is nullable, so offlineHash and result can only be reached after a null
     * check.
     */
    data class Data(
        val createOfflineHash: CreateOfflineHash?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class CreateOfflineHash(
        val offlineHash: String,
        val result: Boolean,
    )
}
