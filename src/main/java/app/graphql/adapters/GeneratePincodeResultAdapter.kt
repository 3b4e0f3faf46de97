package app.graphql.adapters

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object GeneratePincodeResultAdapter :
  a_2<GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountPayload> {
    val RESPONSE_NAMES: List<String> = listOf("secondsToExpire", "error", "message")

    override fun a(reader: d_2, customScalarAdapters: h_2): GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountPayload{
        var secondsToExpire: Int? = null
        var error: Boolean? = null
        var message: String? = null

          while(true) {
            when(reader.f0(RESPONSE_NAMES)) {
              // secondsToExpire and message are optional; only error is required below.
              0 -> secondsToExpire = c_2.k.a(reader, customScalarAdapters)
              1 -> error = c_2.f.a(reader, customScalarAdapters)
              2 -> message = c_2.i.a(reader, customScalarAdapters)
              else -> break
            }
          }

        // If "error" never appeared, the `!!` throws NullPointerException. The other two fields
        // pass through as null.
        return GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountPayload(
          secondsToExpire = secondsToExpire,
          error = error!!,
          message = message
        )
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountPayload) {
        // Keys are written in the same order as RESPONSE_NAMES, with null values written rather
        // than skipped.
        writer.I0("secondsToExpire")
        c_2.k.b(writer, customScalarAdapters, value.secondsToExpire)
        writer.I0("error")
        c_2.f.b(writer, customScalarAdapters, value.error)
        writer.I0("message")
        c_2.i.b(writer, customScalarAdapters, value.message)
    }

}
