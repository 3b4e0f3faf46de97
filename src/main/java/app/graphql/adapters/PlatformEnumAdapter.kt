package app.graphql.adapters

import app.graphql.OpenAccountMutation
import app.trading.input.RateType
import e4.a_2
import e4.c_2
import e4.h_2
import e4.v_2
import i4.d_2
import i4.e_2

/**
 * Converts RateType to and from its value; writeAccount below writes the OpenAccountMutation
 * variables.
 */
object PlatformEnumAdapter : a_2<RateType> {
  override fun a(reader: d_2, customScalarAdapters: h_2): RateType {
    val rawValue = e4.d_2.b("reader", reader, "customScalarAdapters", customScalarAdapters)
    // A raw value that matches no RateType entry becomes UNKNOWN__ instead of throwing; values()
    // is scanned on every call.
    return RateType.values().find { it.value == rawValue } ?: RateType.UNKNOWN__
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: RateType) {
    writer.T(value.value)
  }

  // optional fields are written only when present
  @Suppress("unused")
  @JvmStatic
  fun writeAccount(writer: e_2, customScalarAdapters: h_2, value: OpenAccountMutation) {
    // platform, groupId and leverage are always written; each field after them depends on the
    // v_2.b_2 check. Keys come out in this fixed order.
    writer.I0("platform")
    val platform = value.platform
    writer.T(platform.value)
    writer.I0("groupId")
    val groupId = value.groupId
    c_2.a.b(writer, customScalarAdapters, groupId)
    val accountGroupId = value.accountGroupId
    // A field that fails the check leaves no key at all, not a key with a null value.
    if (accountGroupId is v_2.b_2) {
      writer.I0("accountGroupId")
      c_2.e(c_2.i).b(writer,
          customScalarAdapters, accountGroupId)
    }
    writer.I0("leverage")
    val leverage = value.leverage
    c_2.a.b(writer, customScalarAdapters, leverage)
    val password = value.password
    if (password is v_2.b_2) {
      writer.I0("password")
      c_2.e(c_2.i).b(writer,
          customScalarAdapters, password)
    }
    val investorPassword = value.investorPassword
    if (investorPassword is v_2.b_2) {
      writer.I0("investorPassword")
      c_2.e(c_2.i).b(writer,
          customScalarAdapters, investorPassword)
    }
    val bonusSettingId = value.bonusSettingId
    if (bonusSettingId is v_2.b_2) {
      writer.I0("bonusSettingId")
      c_2.e(c_2.i).b(writer,
          customScalarAdapters, bonusSettingId)
    }
    val pincode = value.pincode
    if (pincode is v_2.b_2) {
      writer.I0("pincode")
      c_2.e(c_2.i).b(writer,
          customScalarAdapters, pincode)
    }
    val phoneNumber = value.phoneNumber
    if (phoneNumber is v_2.b_2) {
      writer.I0("phoneNumber")
      c_2.e(c_2.i).b(writer,
          customScalarAdapters, phoneNumber)
    }
  }
}
