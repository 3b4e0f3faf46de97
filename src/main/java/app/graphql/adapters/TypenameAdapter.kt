/*
 * Converts the signed-in user object of SigninUserMutation between JSON and
 * SigninUserMutation.User. It reads __typename itself and then reads the same object a second time
 * through UserInfoAdapter to fill the fragment. The result pairs the type name with the fragment's
 * data. Writing flattens both parts into one object: the __typename pair is written first,
 * followed by the fragment's own pairs.
 */
package app.graphql.adapters

import account.remote.UserInfoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter : Adapter<app.graphql.SigninUserMutation.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.SigninUserMutation.User {
        var typename: kotlin.String? = null

        // The loop only recognises __typename. After it ends, the reader has moved past the fields
        // it consumed.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }

        // The fragment fields are read from the same object again
        reader.rewind()
        // UserInfoAdapter reads the fragment fields starting from the rewound position, so its
        // parse does not depend on where __typename sat in the object.
        val userFragment = UserInfoAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required: if it was missing, !! throws after the fragment has already been
        // parsed.
        return app.graphql.SigninUserMutation.User(__typename = typename!!, userFragment = userFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.SigninUserMutation.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        UserInfoAdapter.RESPONSE_NAMES
        // The fragment's fields are written into the same enclosing object as __typename, with no
        // nested braces.
        UserInfoAdapter.toJson(writer, customScalarAdapters, value.userFragment)
    }

    /**
     * Only __typename is matched here. Every other key is left for UserInfoAdapter.
     */
    val RESPONSE_NAMES = listOf<String>("__typename")
}
