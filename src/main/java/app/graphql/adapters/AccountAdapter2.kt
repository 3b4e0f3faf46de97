/*
 * Converts the object holding a single "account" field between JSON and
 * OpenDemoAccountMutation.OpenDemoAccount, and hands the nested account object to
 * TypedPayloadAdapter on both the read and write paths. OpenDemoAccountAdapter reaches this
 * adapter through obj().nullable(), so the enclosing braces and a JSON null are dealt with there
 * rather than here.
 */
package app.graphql.adapters

import app.graphql.OpenDemoAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountAdapter2: Adapter<OpenDemoAccountMutation.OpenDemoAccount> {
    val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenDemoAccountMutation.OpenDemoAccount {
        var account: OpenDemoAccountMutation.DemoAccount? = null

        // Keys missing from RESPONSE_NAMES do not stop the loop, because the reader skips them;
        // the loop ends only when selectName has no listed key left in the object.
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // Passing true makes ObjectAdapter buffer the whole nested object in memory before
                // TypedPayloadAdapter reads it.
                0 -> account = ObjectAdapter(TypedPayloadAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // account!! throws NullPointerException when the response had no "account" key, so this
        // field is required.
        return OpenDemoAccountMutation.OpenDemoAccount(
            account = account!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OpenDemoAccountMutation.OpenDemoAccount
    ) {
        writer.name("account")
        TypedPayloadAdapter.obj(true).toJson(writer, customScalarAdapters,
           value.account)
    }

}
