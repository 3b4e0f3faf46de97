package app.graphql.adapters

import app.graphql.CheckPinMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object BooleanResultAdapter3 : a_2<CheckPinMutation.CheckPinResult> {
   val RESPONSE_NAMES: List<String> = listOf("result")

   override fun a(reader: d_2, customScalarAdapters: h_2):
      CheckPinMutation.CheckPinResult {
     var result: Boolean? = null

     while(true) {
         when(reader.f0(RESPONSE_NAMES)) {
           0 -> result = c_2.f.a(reader,
 customScalarAdapters)
           else -> break
         }
      }

    // result has no default. If "result" never appeared, the `!!` throws NullPointerException
    // instead of building a partial CheckPinResult.
    return CheckPinMutation.CheckPinResult(
         result = result!!

     )
 }

   override fun b(
     writer: e_2,
     customScalarAdapters: h_2,
     value: CheckPinMutation.CheckPinResult
   ) {
      writer.I0("result")
      c_2.f.b(writer, customScalarAdapters, value.result)
   }
}
