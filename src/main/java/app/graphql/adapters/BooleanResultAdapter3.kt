/*
 * Reads and writes CheckPinMutation.CheckPin, an object whose only field "result" is a required
 * boolean. CheckPinAdapter wraps this adapter with obj().nullable(), so the braces and any null
 * value are handled there.
 */
package app.graphql.adapters

import app.graphql.CheckPinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanResultAdapter3 : Adapter<CheckPinMutation.CheckPin> {
   val RESPONSE_NAMES: List<String> = listOf("result")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckPinMutation.CheckPin {
     var result: Boolean? = null

     while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
           0 -> result = BooleanAdapter.fromJson(reader,
 customScalarAdapters)
           else -> break
         }
      }

    // result!! throws NullPointerException when the object had no "result" key. For example, {}
    // fails, while {"result": true} gives result=true.
    return CheckPinMutation.CheckPin(
         result = result!!

     )
 }

   override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     value: CheckPinMutation.CheckPin
   ) {
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
   }
}
