/*
 * Reads one live account as its __typename plus AccountAdapter's fragment fields, both taken from
 * the same JSON object. It writes them back in that same order.
 */
package app.graphql.adapters

import account.remote.AccountAdapter
import app.graphql.AllAccountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Written from its caller (ArchiveArraysAdapter): one live account, __typename then the fragment. */
object TypedNodeAdapter : Adapter<AllAccountsQuery.LiveArray> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllAccountsQuery.LiveArray {
    var typename: String? = null
    // selectName returns 0 only for __typename, so this loop stops at the first field that does
    // not match.
    while (reader.selectName(RESPONSE_NAMES) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters)
    // rewind moves the reader back to the start of the object, so AccountAdapter also sees the
    // fields passed while looking for __typename.
    reader.rewind()
    // typename!! throws if the object had no __typename.
    return AllAccountsQuery.LiveArray(typename!!, AccountAdapter.fromJson(reader, customScalarAdapters))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllAccountsQuery.LiveArray) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
  }
}
