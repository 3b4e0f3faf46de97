/*
 * Maps the allAccounts object to three lists, each decoded by its own element adapter inside a
 * buffered ObjectAdapter. Every list is optional: a missing key or a JSON null leaves that field
 * null, and nothing here throws for absence. toJson writes all three keys in a fixed order,
 * emitting null for any absent list.
 */
package app.graphql.adapters

import app.graphql.AllAccountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArchiveArraysAdapter : Adapter<AllAccountsQuery.AllAccounts> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.AllAccounts {
    var _liveArray: List<AllAccountsQuery.LiveArray>? = null
    var _demoArray: List<AllAccountsQuery.DemoArray>? = null
    var _archivedArray: List<AllAccountsQuery.ArchivedArray>? = null

    while (true) {
      // The index from selectName is the position in RESPONSE_NAMES, so 0, 1 and 2 must stay
      // aligned with liveArray, demoArray and archivedArray. Reordering the list without the
      // branches would store data in the wrong field.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _liveArray = ObjectAdapter(TypedNodeAdapter, true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> _demoArray = ObjectAdapter(AccountItemAdapter, true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> _archivedArray = ObjectAdapter(AccountNodeAdapter2, true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AllAccountsQuery.AllAccounts(
      liveArray = _liveArray,
      demoArray = _demoArray,
      archivedArray = _archivedArray
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllAccountsQuery.AllAccounts) {
    writer.name("liveArray")
    TypedNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.liveArray)

    writer.name("demoArray")
    AccountItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.demoArray)

    writer.name("archivedArray")
    AccountNodeAdapter2.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.archivedArray)
  }

  private val RESPONSE_NAMES = listOf("liveArray", "demoArray", "archivedArray")
}
