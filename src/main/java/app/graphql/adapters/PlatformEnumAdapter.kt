/*
 * Maps RateType to and from its raw JSON string, and also writes the fields of an
 * OpenAccountMutation value into a JSON object. Reading matches the string against each
 * RateType.rawValue, and writing emits rawValue. writeAccount writes its keys one after another
 * into whatever object the caller has begun.
 */
package app.graphql.adapters

import app.graphql.OpenAccountMutation
import app.trading.input.RateType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlatformEnumAdapter : Adapter<RateType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateType {
    // !! turns a null string into an exception here, so only non-null strings reach the lookup
    // below.
    val rawValue = reader.nextString()!!
    // A raw string that matches no rawValue gives UNKNOWN__ instead of failing, so a value the
    // enum does not list still parses.
    return RateType.values().find { it.rawValue == rawValue } ?: RateType.UNKNOWN__
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateType) {
    writer.value(value.rawValue)
  }

  // optional fields are written only when present
  @Suppress("unused")
  @JvmStatic
  fun writeAccount(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountMutation) {
    // platform, groupId and leverage are always written; each field after them depends on the
    // Optional.Present check. Keys come out in this fixed order.
    writer.name("platform")
    val platform = value.platform
    // platform's rawValue is written directly, not through an adapter.
    writer.value(platform.rawValue)
    writer.name("groupId")
    val groupId = value.groupId
    StringAdapter.toJson(writer, customScalarAdapters, groupId)
    val accountGroupId = value.accountGroupId
    // Absent and present values differ here: with accountGroupId absent no key is written at all,
    // while Optional.Present(null) writes "accountGroupId": null.
    if (accountGroupId is Optional.Present) {
      writer.name("accountGroupId")
      // present() unwraps the Present value before NullableStringAdapter writes the string or
      // null.
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, accountGroupId)
    }
    writer.name("leverage")
    val leverage = value.leverage
    StringAdapter.toJson(writer, customScalarAdapters, leverage)
    val password = value.password
    if (password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, password)
    }
    val investorPassword = value.investorPassword
    if (investorPassword is Optional.Present) {
      writer.name("investorPassword")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, investorPassword)
    }
    val bonusSettingId = value.bonusSettingId
    if (bonusSettingId is Optional.Present) {
      writer.name("bonusSettingId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, bonusSettingId)
    }
    val pincode = value.pincode
    if (pincode is Optional.Present) {
      writer.name("pincode")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, pincode)
    }
    val phoneNumber = value.phoneNumber
    if (phoneNumber is Optional.Present) {
      writer.name("phoneNumber")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, phoneNumber)
    }
  }
}
