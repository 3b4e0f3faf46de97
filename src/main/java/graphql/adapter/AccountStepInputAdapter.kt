/*
 * Serializes SsoParams as GraphQL input fields, writing only name and value pairs; the caller of
 * toJson opens and closes the enclosing JSON object. All four fields are Optional, and each is
 * written only when it is Optional.Present. An absent field leaves out its key entirely, while a
 * present null writes an explicit JSON null.
 */
package graphql.adapter

import app.trading.input.SsoParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

 public object AccountStepInputAdapter : Adapter<SsoParams> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SsoParams {
    // Any attempt to parse SsoParams from a response fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SsoParams,
  ) {
    val accountId = value.accountId
    // The property is copied into a local so the smart cast to Optional.Present holds for the
    // write below.
    if (accountId is Optional.Present) {
      writer.name("accountId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, accountId)
    }

    val accountType = value.accountType
    if (accountType is Optional.Present) {
      writer.name("accountType")
      // nullable() lets a present null accountType be written as JSON null, since
      // AccountTypeEnumAdapter itself only accepts a non-null AccountMode.
      AccountTypeEnumAdapter.nullable().present().toJson(writer,
          customScalarAdapters, accountType)
    }

    val step = value.step
    if (step is Optional.Present) {
      writer.name("step")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, step)
    }

    val fd = value.fd
    if (fd is Optional.Present) {
      writer.name("fd")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, fd)
    }
  }
}
