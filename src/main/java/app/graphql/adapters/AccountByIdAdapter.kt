package app.graphql.adapters

import app.graphql.AccountByIdQuery
import app.graphql.api.Adapter
import app.graphql.api.CommonAdapters
import app.graphql.api.ContextHolder
import app.graphql.api.ObjectAdapter
import app.graphql.json.ContextDescriptor
import app.graphql.json.JsonWriter

object AccountByIdAdapter : Adapter<AccountByIdQuery.AccountByIdData> {
  override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): AccountByIdQuery.AccountByIdData {
    var _accountById: AccountByIdQuery.AccountById? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The same AccountByIdNodeAdapter and true flag are passed to CommonAdapters.obj in
        // toJson. Keep both sides in step.
        0 -> _accountById = ObjectAdapter(AccountByIdNodeAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // accountById is required. A missing or null value makes !! throw.
    return AccountByIdQuery.AccountByIdData(
      accountById = _accountById!!
    )
  }

  /**
   * Writes only the name and value. Opening and closing the surrounding object is left to the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: AccountByIdQuery.AccountByIdData) {
    writer.name("accountById")
    CommonAdapters.obj(AccountByIdNodeAdapter, true).toJson(writer, customScalarAdapters, value.accountById)
  }

  private val RESPONSE_NAMES = listOf("accountById")
}
