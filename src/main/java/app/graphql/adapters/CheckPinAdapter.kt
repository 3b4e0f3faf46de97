/*
 * Top-level Data adapter for CheckPinMutation. It reads the "checkPin" field and passes the nested
 * object to BooleanResultAdapter3, and toJson runs the same chain in reverse.
 */
package app.graphql.adapters

import app.graphql.CheckPinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CheckPinAdapter : Adapter<CheckPinMutation.Data> {
   val RESPONSE_NAMES: List<String> = listOf("checkPin")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckPinMutation.Data{
      var checkPin: CheckPinMutation.CheckPin? = null

      while(true) {
         when(reader.selectName(RESPONSE_NAMES)) {
            // obj() consumes the object braces around BooleanResultAdapter3's fields. nullable()
            // lets the server send null, which leaves checkPin null.
            0 -> checkPin =
               BooleanResultAdapter3.obj().nullable().fromJson(reader,
                customScalarAdapters)
            else -> break
         }
      }

      // There is no !! here, so a missing "checkPin" key also yields Data with checkPin=null.
      return CheckPinMutation.Data(
         checkPin = checkPin
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckPinMutation.Data) {
      writer.name("checkPin")
      BooleanResultAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.checkPin)
   }

}
