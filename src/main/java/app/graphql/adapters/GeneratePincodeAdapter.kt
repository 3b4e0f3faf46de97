package app.graphql.adapters

import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

/**
 * Wraps the single root field of the pincode mutation. The payload itself is parsed by
 * GeneratePincodeResultAdapter.
 */
object GeneratePincodeAdapter : a_2<GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountData> {
   val RESPONSE_NAMES: List<String> = listOf("generatePincodeForOpenWelcomeAccount")

   override fun a(reader: d_2, customScalarAdapters: h_2):
     GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountData {
      var generatePincodeForOpenWelcomeAccount:
        GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountPayload?

      = null

      while(true) {
         when(reader.f0(RESPONSE_NAMES)) {
            // The same c_2.b(c_2.d(...)) wrapping is used in b, so keep the read and write sides
            // in step when changing it.
            0 -> generatePincodeForOpenWelcomeAccount =
              c_2.b(c_2.d(GeneratePincodeResultAdapter)).a(reader,
 customScalarAdapters)
            else -> break
         }
      }

     // There is no `!!` here, so a missing key gives data with a null payload rather than an
     // exception.
     return GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountData(
         generatePincodeForOpenWelcomeAccount = generatePincodeForOpenWelcomeAccount

      )
   }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
    value: GeneratePincodeForOpenWelcomeAccountMutation.GeneratePincodeForOpenWelcomeAccountData
   ) {
      writer.I0("generatePincodeForOpenWelcomeAccount")
      c_2.b(c_2.d(GeneratePincodeResultAdapter)).b(writer, customScalarAdapters, value.generatePincodeForOpenWelcomeAccount)
   }
}
