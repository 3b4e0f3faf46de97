package app.graphql.adapters

import app.graphql.ClosedDealsV2ConnectionQuery
import app.trading.input.NotificationCategory
import e4.a_2
import e4.c_2
import e4.h_2
import e4.v_2
import i4.d_2
import i4.e_2

object RawEnumAdapter : a_2<NotificationCategory> {
  override fun a(reader: d_2, customScalarAdapters: h_2): NotificationCategory {
    // Reads the raw enum string from the reader
    val rawValue = e4.d_2.b("reader", reader, "customScalarAdapters", customScalarAdapters)
    // An unmatched string maps to UNKNOWN__ instead of throwing.
    return NotificationCategory.values().firstOrNull { it.value == rawValue }
        ?: return NotificationCategory.UNKNOWN__
  }

  /**
   * This writes the enum's own value, so an unmatched input string is not kept.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2, value: NotificationCategory) {
    writer.T(value.value)
  }

  @JvmStatic
  fun writeVariables(
    writer: e_2,
    customScalarAdapters: h_2,
    value: ClosedDealsV2ConnectionQuery
  ) {
    // first and after are sent only when they are v_2.b_2. datetimeFrom and accountId are always
    // sent.
    if (value.first is v_2.b_2) {
      writer.I0("first")
      c_2.e(c_2.k).b(
          writer,
          customScalarAdapters,
          value.first
      )
    }
    if (value.after is v_2.b_2) {
      writer.I0("after")
      c_2.e(c_2.i).b(
          writer,
          customScalarAdapters,
          value.after
      )
    }
    writer.I0("datetimeFrom")
    c_2.g.b(writer, customScalarAdapters, value.datetimeFrom)
    writer.I0("accountId")
    c_2.a.b(writer, customScalarAdapters, value.accountId)
  }
}
