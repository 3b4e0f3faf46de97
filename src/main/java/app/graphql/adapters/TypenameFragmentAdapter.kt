/*
 * Reads an AccountById result in two passes over the same JSON object: first its __typename, then,
 * after rewinding, the whole object again through AccountAdapter to build the fragment. Writing
 * uses a single pass, emitting __typename followed by the fragment's fields into the same object.
 */
package app.graphql.adapters

import app.graphql.AccountByIdQuery.AccountById
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import account.remote.AccountAdapter

object TypenameFragmentAdapter : com.apollographql.apollo3.api.Adapter<AccountById> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountById {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read from the start of the same object
        reader.rewind()
        // Because of the rewind, AccountAdapter reads the object from its first field, including
        // __typename, and returns the fragment part of the result.
        val accountRemoteFragment = AccountAdapter.fromJson(reader, customScalarAdapters)

        // __typename is checked only here, after the fragment has been read, so a missing typename
        // throws a NullPointerException even when the fragment parsed.
        return AccountById(
                typename = __typename!!,
                accountRemoteFragment = accountRemoteFragment
        )


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountById) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment's fields are written after __typename with no name of their own, so they
        // land flat in the same JSON object instead of being nested.
        AccountAdapter.toJson(writer, customScalarAdapters, value.accountRemoteFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
