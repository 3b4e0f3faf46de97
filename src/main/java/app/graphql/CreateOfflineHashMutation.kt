package app.graphql

import app.graphql.adapters.CreateOfflineHashAdapter
import app.trading.input.AuthMethod
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class CreateOfflineHashMutation(
    val authType: AuthMethod,
    val password: String,
    val deviceFingerprint: String,
) : r_2<CreateOfflineHashMutation.Data> {

    override fun a(): t_2<Data> {
        return c_2.d(CreateOfflineHashAdapter)
    }

    /**
     * All three variables are non-null in the mutation text, so none are ever skipped.
     */
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0("authType")
        // Sends authType.value, which must match an offlineHashAuthType value the mutation
        // accepts.
        writer.T(authType.value)
        writer.I0("password")
        c_2.a.b(writer, customScalarAdapters, password)
        writer.I0("deviceFingerprint")
        c_2.a.b(writer, customScalarAdapters, deviceFingerprint)
    }

    override fun c(): String = "796c28a9e44cfed1617c3dc12daa287f422eacbf1b76201ca5b87aa43bdaeb17"

    override fun d(): String = "mutation createOfflineHash(\$authType: offlineHashAuthType!, \$password: String!, \$deviceFingerprint: String!) { createOfflineHash(input: { authType: \$authType password: \$password deviceFingerprint: \$deviceFingerprint } ) { offlineHash result } }"

    override fun name() = "createOfflineHash"

    /**
     * Nullable, so a response without a createOfflineHash result still parses.
     */
    data class Data(
        val createOfflineHash: CreateOfflineHash?,
    ) : u_2.a_2

    data class CreateOfflineHash(
        val offlineHash: String,
        val result: Boolean,
    )
}
