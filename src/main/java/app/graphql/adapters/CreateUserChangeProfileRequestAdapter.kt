package app.graphql.adapters

import app.graphql.CreateUserChangeProfileRequestMutation

/**
 * Outer data for the mutation. The nested object, with its required "result" flag, is handled by
 * ResultAdapter3.
 */
object CreateUserChangeProfileRequestAdapter : e4.a_2<CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestData> {
    val RESPONSE_NAMES: List<String> = listOf("createUserChangeProfileRequest")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestData {
        var createUserChangeProfileRequest:
            CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestResult? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> createUserChangeProfileRequest =
                    e4.c_2.b(e4.c_2.d(ResultAdapter3)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Not asserted: a missing "createUserChangeProfileRequest" gives data holding null. A
        // present object that lacks "result" still throws inside ResultAdapter3.
        return CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestData(
            createUserChangeProfileRequest
        )
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: CreateUserChangeProfileRequestMutation.CreateUserChangeProfileRequestData
    ) {
        writer.I0("createUserChangeProfileRequest")
        e4.c_2.b(e4.c_2.d(ResultAdapter3)).b(
            writer,
            customScalarAdapters,
            value.createUserChangeProfileRequest
        )
    }
}
