/*
 * Writes a PasswordRecovery as GraphQL input fields in a fixed order: accountId,
 * currentBackofficePassword, passwordKind, password, pincode. The accountId,
 * currentBackofficePassword and pincode fields are Optional and appear only when Present.
 * passwordKind and password are always written, the kind through PasswordKindEnumAdapter and the
 * password through StringAdapter.
 */
package graphql.adapter

import app.trading.input.PasswordRecovery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

 /**
  * Write-only adapter for PasswordRecovery. fromJson always throws because input types never
  * come back in responses.
  */
 object ChangePasswordInputAdapter : Adapter<PasswordRecovery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PasswordRecovery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PasswordRecovery,
  ) {
    val accountId = value.accountId
    // Optional.Absent leaves the key out entirely. Present(null) is different:
    // NullableStringAdapter then writes an explicit JSON null.
    if (accountId is Optional.Present) {
      writer.name("accountId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, accountId)
    }

    val currentBackofficePassword = value.currentBackofficePassword
    if (currentBackofficePassword is Optional.Present) {
      writer.name("currentBackofficePassword")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, currentBackofficePassword)
    }

    // There is no presence check here, so these two keys appear in every serialized
    // PasswordRecovery, between the optional fields.
    writer.name("passwordKind")
    PasswordKindEnumAdapter.toJson(writer, customScalarAdapters, value.passwordKind)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    val pincode = value.pincode
    if (pincode is Optional.Present) {
      writer.name("pincode")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, pincode)
    }
  }
}
