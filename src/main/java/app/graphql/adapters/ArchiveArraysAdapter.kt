package app.graphql.adapters

import app.graphql.AllAccountsQuery
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.api.AdapterUtils
import app.graphql.api.ObjectAdapter
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

/**
 * All three account lists are optional. A key that never appears leaves its list null, and no !!
 * is applied.
 */
object ArchiveArraysAdapter : Adapter<AllAccountsQuery.AllAccounts> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): AllAccountsQuery.AllAccounts {
    var _liveArray: List<AllAccountsQuery.LiveArray>? = null
    var _demoArray: List<AllAccountsQuery.DemoArray>? = null
    var _archivedArray: List<AllAccountsQuery.ArchivedArray>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Reading uses AdapterUtils.readList, while toJson builds nullable(list(obj(...))). Each
        // list's element adapter and true flag must match on both sides.
        0 -> _liveArray = AdapterUtils.readList(ObjectAdapter(TypedNodeAdapter, true), reader, customScalarAdapters)
        1 -> _demoArray = AdapterUtils.readList(ObjectAdapter(AccountItemAdapter, true), reader, customScalarAdapters)
        2 -> _archivedArray = AdapterUtils.readList(ObjectAdapter(AccountNodeAdapter2, true), reader, customScalarAdapters)
        else -> break
      }
    }

    return AllAccountsQuery.AllAccounts(
      liveArray = _liveArray,
      demoArray = _demoArray,
      archivedArray = _archivedArray
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: AllAccountsQuery.AllAccounts) {
    // Every name is written, even when its list is null.
    writer.name("liveArray")
    CommonAdapters.nullable(CommonAdapters.list(CommonAdapters.obj(TypedNodeAdapter, true))).toJson(writer, customScalarAdapters, value.liveArray)

    writer.name("demoArray")
    CommonAdapters.nullable(CommonAdapters.list(CommonAdapters.obj(AccountItemAdapter, true))).toJson(writer, customScalarAdapters, value.demoArray)

    writer.name("archivedArray")
    CommonAdapters.nullable(CommonAdapters.list(CommonAdapters.obj(AccountNodeAdapter2, true))).toJson(writer, customScalarAdapters, value.archivedArray)
  }

  private val RESPONSE_NAMES = listOf("liveArray", "demoArray", "archivedArray")
}
