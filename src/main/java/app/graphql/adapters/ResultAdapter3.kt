package app.graphql.adapters

import app.graphql.CreateUserChangeProfileRequestMutation

object ResultAdapter3 : e4.a_2<CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestResult> {
    val RESPONSE_NAMES: List<String> = listOf("result")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestResult {
        // Starts null so that a missing "result" field is caught by the assertion on return.
        var result: Boolean? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> result = e4.c_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // "result" is required. Without it, result!! throws NullPointerException and no result is
        // built.
        return CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestResult(result!!)
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestResult
    ) {
        writer.I0("result")
        e4.c_2.f.b(writer, customScalarAdapters, value.result)
    }
}
