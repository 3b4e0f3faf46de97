package app.graphql

import app.graphql.adapters.InactivateOfflineHashResponseAdapter
import app.trading.input.AuthMethod
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class InactivateOfflineHashMutation(
    val authType: AuthMethod,
    val deviceFingerprint: String
) : r_2<InactivateOfflineHashMutation.Data> {
    override fun b(
        writer: e_2,
        customScalarAdapters: h_2
    ) {
        writer.I0("authType")
        // authType is written as its rawValue rather than through a string adapter. That value
        // must be a name the offlineHashAuthType! enum accepts.
        writer.T(authType.rawValue)
        writer.I0("deviceFingerprint")
        c_2.a.b(writer, customScalarAdapters, deviceFingerprint)
    }

    override fun a(): t_2<Data> = c_2.d(InactivateOfflineHashResponseAdapter)

    override fun c(): String =
        "f00c5e2df4707f7c1c2c51629f171561bfd2bc1363007460eb6470740b898300"

    override fun d(): String =
        operationDefinition

    override fun name(): String = "inactivateOfflineHash"

    data class Data(
        val inactivateOfflineHash: InactivateOfflineHash?
    ) : u_2.a_2

    /**
     * result is non-null, but the enclosing inactivateOfflineHash may still be null.
     */
    data class InactivateOfflineHash(
        val result: Boolean
    )

    companion object {
        private const val operationDefinition: String =
            "mutation inactivateOfflineHash(\$authType: offlineHashAuthType!, \$deviceFingerprint: String!) { inactivateOfflineHash(input: { authType: \$authType deviceFingerprint: \$deviceFingerprint } ) { result } }"
    }
}
