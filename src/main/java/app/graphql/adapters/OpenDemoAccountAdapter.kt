package app.graphql.adapters

import app.graphql.OpenDemoAccountMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object OpenDemoAccountAdapter : a_2<OpenDemoAccountMutation.OpenDemoAccountData> {
   val RESPONSE_NAMES: List<String> = listOf("openDemoAccount")

   override fun a(reader: d_2, customScalarAdapters: h_2): OpenDemoAccountMutation.OpenDemoAccountData {
      var openDemoAccount: OpenDemoAccountMutation.OpenDemoAccount? = null

      // Only "openDemoAccount" is matched, and any other result ends the loop.
      while (true) {
         when (reader.f0(RESPONSE_NAMES)) {
            0 -> openDemoAccount =
               c_2.b(c_2.d(AccountAdapter2)).a(reader ,
                customScalarAdapters)
            else -> break
         }
      }

      // openDemoAccount is nullable here, so an absent key gives a null field. The inner "account"
      // is enforced by AccountAdapter2.
      return OpenDemoAccountMutation.OpenDemoAccountData(
         openDemoAccount = openDemoAccount
      )
   }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
     value: OpenDemoAccountMutation.OpenDemoAccountData
   ) {
      writer.I0("openDemoAccount")
      c_2.b(c_2.d(AccountAdapter2)).b(writer,
         customScalarAdapters, value.openDemoAccount)
   }
}
