package app.graphql.adapters

import app.graphql.LocalesQuery
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

object LocalesAdapter : Adapter<LocalesQuery.Data> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): LocalesQuery.Data {
    var _locales: List<LocalesQuery.Locale2>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element is read by LicenseAdapter2 into a Locale2. toJson uses the same adapter
        // chain, so both directions agree.
        0 -> _locales = CommonAdapters.list(CommonAdapters.defaultObj(LicenseAdapter2)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing or null locales list makes !! throw. An empty list is accepted.
    return LocalesQuery.Data(
      locales = _locales!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: LocalesQuery.Data) {
    writer.name("locales")
    CommonAdapters.list(CommonAdapters.defaultObj(LicenseAdapter2)).toJson(writer, customScalarAdapters, value.locales)
  }

  private val RESPONSE_NAMES = listOf("locales")
}
