package app.graphql.adapters

import app.graphql.MarketsEventsConnectionQuery
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object LocalizedTextAdapter : a_2<MarketsEventsConnectionQuery.LocalizedEventText2> {
  val RESPONSE_NAMES = listOf("id", "name", "text", "language")

  override fun a(reader: d_2, customScalarAdapters: h_2): MarketsEventsConnectionQuery.LocalizedEventText2 {
    var id: String? = null
    var name: String? = null
    var text: String? = null
    var language: String? = null
    while (true) {
      // id and language go through c_2.a, and name and text through c_2.i; b uses the same
      // pairing, so change both sides together.
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> id = c_2.a.a(reader, customScalarAdapters)
        1 -> name = c_2.i.a(reader, customScalarAdapters)
        2 -> text = c_2.i.a(reader, customScalarAdapters)
        3 -> language = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and language are required and throw NullPointerException via !! when absent; name and
    // text may stay null.
    return MarketsEventsConnectionQuery.LocalizedEventText2(
        id = id!!,
        name = name,
        text = text,
        language = language!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: h_2, value: MarketsEventsConnectionQuery.LocalizedEventText2) {
    writer.I0("id")
    c_2.a.b(writer, customScalarAdapters, value.id)
    writer.I0("name")
    c_2.i.b(writer, customScalarAdapters, value.name)
    writer.I0("text")
    c_2.i.b(writer, customScalarAdapters, value.text)
    writer.I0("language")
    c_2.a.b(writer, customScalarAdapters, value.language)
  }
}
