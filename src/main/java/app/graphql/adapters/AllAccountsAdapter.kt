/*
 * Maps the top-level data of the all-accounts query. Its one allAccounts field is delegated to
 * ArchiveArraysAdapter wrapped by obj(), which reads and writes the braces of the nested object
 * around it.
 */
package app.graphql.adapters

import app.graphql.AllAccountsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AllAccountsAdapter: Adapter<AllAccountsQuery.Data> {
  val RESPONSE_NAMES = listOf("allAccounts")

  override fun fromJson(reader: JsonReader, customScalarAdapters:
  CustomScalarAdapters): AllAccountsQuery.Data {
    var allAccounts: AllAccountsQuery.AllAccounts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // b wraps ArchiveArraysAdapter in obj() the same way; keep the two in step.
        0 -> allAccounts = ArchiveArraysAdapter.obj().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // allAccounts!! throws when the key is absent; there is no nullable() in the chain, so a JSON
    // null there also fails instead of giving null.
    return AllAccountsQuery.Data(
        allAccounts = allAccounts!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AllAccountsQuery.Data
  ) {
    writer.name("allAccounts")
    ArchiveArraysAdapter.obj().toJson(writer, customScalarAdapters,
            value.allAccounts)
  }
}
