package app.graphql.adapters

import app.graphql.ContainsUnreadNotificationConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object NotificationHistoryAdapter : a_2<ContainsUnreadNotificationConnectionQuery.ContainsUnreadData> {
  val RESPONSE_NAMES = listOf("notificationHistory")

  override fun a(reader: d_2, customScalarAdapters: h_2): ContainsUnreadNotificationConnectionQuery.ContainsUnreadData {
    var _notificationHistory: ContainsUnreadNotificationConnectionQuery.NotificationHistory? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        // The field is read without the c_2.b wrapper used by the other single-field Data
        // adapters, and is required below.
        0 -> _notificationHistory = c_2.d(IsUnreadPresentAdapter).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // If notificationHistory never appeared in the input, the !! throws NullPointerException.
    return ContainsUnreadNotificationConnectionQuery.ContainsUnreadData(
        notificationHistory = _notificationHistory!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: ContainsUnreadNotificationConnectionQuery.ContainsUnreadData) {
    writer.I0("notificationHistory")
    c_2.d(IsUnreadPresentAdapter).b(writer, customScalarAdapters, value.notificationHistory)
  }
}
