package app.graphql

import app.graphql.adapters.CreateSsoAuthUrlAdapter
import app.trading.input.AppScreen
import app.trading.input.SsoParams
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import e4.v_2
import graphql.adapter.AccountStepInputAdapter
import i4.e_2

data class CreateSsoAuthUrlMutation(
    val urlReference: AppScreen,
    val params: v_2<SsoParams?>
) : r_2<CreateSsoAuthUrlMutation.Data> {
    // Response adapter
    override fun a(): t_2<Data> = c_2.d(CreateSsoAuthUrlAdapter)

    // Writes the operation variables
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // $urlReference is declared non-null (ssoReference!), so it is always written. $params is
        // declared nullable, so leaving it out is valid.
        writer.I0("urlReference")
        writer.T(urlReference.value)
        // params is only written when a value is present
        if (params is v_2.b_2) {
            writer.I0("params")
            c_2.e(c_2.b(c_2.d(AccountStepInputAdapter))).b(writer,
                    customScalarAdapters, params)
        }
    }

    // Operation id
    override fun c(): String =
        "16a6d642ebd5525cedca0b01b0df2584cb809c757c0aeaae46b457578a58bda2"

    // Operation document
    override fun d(): String =
        "mutation createSsoAuthUrl(\$urlReference: ssoReference!, \$params: ssoParams) { createSsoAuthUrl(input: { urlReference: \$urlReference params: \$params } ) { ssoUrl } }"

    override fun name(): String = "createSsoAuthUrl"

    /**
     * ssoUrl is non-null, but the whole createSsoAuthUrl object may be null, so check it before
     * reading the URL.
     */
    data class Data(
        val createSsoAuthUrl: CreateSsoAuthUrl?,
    ) : u_2.a_2

    data class CreateSsoAuthUrl(
        val ssoUrl: String,
    )
}
