package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import com.elredex.presentation.screens.account.accountleverage.ui.BundleArgumentChecker
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object MenuItemAdapter : a_2<NotificationHistoryConnectionQuery.NotificationCta2> {
  val RESPONSE_NAMES = listOf("isDefault", "kind", "link", "title")

  override fun a(reader: d_2, customScalarAdapters: h_2): NotificationHistoryConnectionQuery.NotificationCta2{
    var _isDefault: Boolean? = null
    var _kind: String? = null
    var _link: String? = null
    var _title: String? = null

    // Fields are taken in whatever order the input gives. A repeated key overwrites the earlier
    // value, and any other result ends the loop.
    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> _isDefault = c_2.f.a(reader, customScalarAdapters)
        1 -> _kind = c_2.a.a(reader, customScalarAdapters)
        2 -> _link = c_2.a.a(reader, customScalarAdapters)
        3 -> _title = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four fields are required. If any key never arrived, the !! throws NullPointerException.
    return NotificationHistoryConnectionQuery.NotificationCta2(
        isDefault = _isDefault!!,
        kind = _kind!!,
        link = _link!!,
        title = _title!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: NotificationHistoryConnectionQuery.NotificationCta2) {
    writer.I0("isDefault")
    // Writes the isDefault value, then the name of the next field
    BundleArgumentChecker.writeValue(
        value.isDefault,
        c_2.f,
        writer,
        customScalarAdapters,
        "kind"
    )
    // The "kind" name is emitted by the writeValue call above, so this line writes only its value.
    // Adding writer.I0("kind") here would emit the name twice.
    c_2.a.b(writer, customScalarAdapters, value.kind)
    writer.I0("link")
    c_2.a.b(writer, customScalarAdapters, value.link)
    writer.I0("title")
    c_2.a.b(writer, customScalarAdapters, value.title)
  }
}
