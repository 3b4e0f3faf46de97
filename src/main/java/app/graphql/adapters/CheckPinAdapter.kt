package app.graphql.adapters

import app.graphql.CheckPinMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CheckPinAdapter : a_2<CheckPinMutation.Data> {
   val RESPONSE_NAMES: List<String> = listOf("checkPin")

   override fun a(reader: d_2, customScalarAdapters: h_2): CheckPinMutation.Data{
      var checkPin: CheckPinMutation.CheckPinResult? = null

      while(true) {
         when(reader.f0(RESPONSE_NAMES)) {
            // The nested object is delegated to BooleanResultAdapter3, which throws if "result" is
            // missing. checkPin itself stays null when its key is absent.
            0 -> checkPin =
               c_2.b(c_2.d(BooleanResultAdapter3)).a(reader,
                customScalarAdapters)
            else -> break
         }
      }

      return CheckPinMutation.Data(
         checkPin = checkPin
      )
   }

   override fun b(writer: e_2, customScalarAdapters: h_2, value: CheckPinMutation.Data) {
      writer.I0("checkPin")
      c_2.b(c_2.d(BooleanResultAdapter3)).b(writer, customScalarAdapters, value.checkPin)
   }

}
