package app.graphql.adapters

import app.graphql.RestoreAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object RestoreAccountResultAdapter : a_2<RestoreAccountMutation.RestoreAccountPayload> {
  val RESPONSE_NAMES = listOf("clientMutationId", "result")

  override fun a(reader: d_2, customScalarAdapters: h_2): RestoreAccountMutation.RestoreAccountPayload {
    var clientMutationId: String? = null
    var result: Boolean? = null
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // clientMutationId and result go through different adapters, c_2.i and c_2.f; b uses the
        // same pair, so keep them in step.
        0 -> clientMutationId = c_2.i.a(reader, customScalarAdapters)
        1 -> result = c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // result is required and throws NullPointerException via !! when absent; clientMutationId may
    // stay null.
    return RestoreAccountMutation.RestoreAccountPayload(
        clientMutationId = clientMutationId,
        result = result!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: RestoreAccountMutation.RestoreAccountPayload) {
    writer.I0("clientMutationId")
    c_2.i.b(writer, customScalarAdapters, value.clientMutationId)
    writer.I0("result")
    c_2.f.b(writer, customScalarAdapters, value.result)
  }
}
