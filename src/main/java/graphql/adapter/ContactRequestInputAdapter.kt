/*
 * Turns a CreateChangeProfileRequestInput into GraphQL input fields, in this order:
 * clientMutationId, kind, email, comment, country, city, address, phone and document. The kind and
 * document fields are always written. The other seven are Optional string fields and are emitted
 * only when Present. The document value goes through whatever adapter the supplied
 * CustomScalarAdapters holds for DocumentScalar.type, so that registration decides its wire form.
 */
package graphql.adapter

import app.trading.input.CreateChangeProfileRequestInput
import app.trading.input.DocumentScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

 /**
  * Serializes CreateChangeProfileRequestInput into GraphQL variables. Input types are only ever sent, never
  * parsed back.
  */
 object ContactRequestInputAdapter : Adapter<CreateChangeProfileRequestInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChangeProfileRequestInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChangeProfileRequestInput,
  ) {
    val clientMutationId = value.clientMutationId
    // Copying the property into a local keeps the smart cast valid. Absent omits the key, while a
    // present null writes JSON null.
    if (clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, clientMutationId)
    }

    writer.name("kind")
    // The kind field is not Optional, so its key is always present and the value goes straight to
    // ChangeProfileKindEnumAdapter.
    ChangeProfileKindEnumAdapter.toJson(writer, customScalarAdapters, value.kind)
    val email = value.email
    if (email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, email)
    }

    val comment = value.comment
    if (comment is Optional.Present) {
      writer.name("comment")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, comment)
    }

    val country = value.country
    if (country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, country)
    }

    val city = value.city
    if (city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, city)
    }

    val address = value.address
    if (address is Optional.Present) {
      writer.name("address")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, address)
    }

    val phone = value.phone
    if (phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, phone)
    }

    writer.name("document")
    // The scalar adapter is looked up on every call and typed as Any, so the compiler does not
    // check the document value here. The registered adapter decides at runtime how the value is
    // written.
    customScalarAdapters.responseAdapterFor<Any>(DocumentScalar.type).toJson(writer,
        customScalarAdapters, value.document)
  }
}
