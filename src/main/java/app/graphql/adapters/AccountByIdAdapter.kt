/*
 * Converts the accountById payload between JSON and AccountByIdQuery.AccountByIdData. The single
 * field is read through TypenameFragmentAdapter wrapped in a buffered ObjectAdapter, and it is
 * written back through the same adapter.
 */
package app.graphql.adapters

import app.graphql.AccountByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountByIdAdapter : Adapter<AccountByIdQuery.AccountByIdData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountByIdQuery.AccountByIdData {
    // Stays null until the accountById key is seen; the !! in the return then throws if the key
    // never appeared, so the field is required.
    var _accountById: AccountByIdQuery.AccountById? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The same TypenameFragmentAdapter and true flag are passed to obj in
        // toJson. Keep both sides in step.
        0 -> _accountById = ObjectAdapter(TypenameFragmentAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AccountByIdQuery.AccountByIdData(
      accountById = _accountById!!
    )
  }

  /**
   * No object is opened here, so the caller must already have begun one before the name is
   * written.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountByIdQuery.AccountByIdData) {
    writer.name("accountById")
    TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.accountById)
  }

  private val RESPONSE_NAMES = listOf("accountById")
}
