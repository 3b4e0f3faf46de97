/*
 * Converts a single sign-on link entry of the mobile config query between JSON and
 * MobileConfigQuery.SpaSsoLink. name and value are required strings, while params is an optional
 * list of non-null strings. fromJson gathers the three keys in any order before constructing the
 * object, and toJson writes them back in list order.
 */
package app.graphql.adapters

import app.graphql.MobileConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ParamAdapter : Adapter<MobileConfigQuery.SpaSsoLink> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileConfigQuery.SpaSsoLink {
        // Inside fromJson, value is a local string field. Inside toJson, value is the whole
        // SpaSsoLink, and value.value is that string field.
        var name: kotlin.String? = null
        var params: kotlin.collections.List<kotlin.String>? = null
        var value: kotlin.String? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // The list may be JSON null, which gives null. Its elements go through the
                // non-nullable StringAdapter, so a null element inside the list is not accepted. A
                // new ListAdapter is built on each call.
                1 -> params = ListAdapter(StringAdapter).nullable().fromJson(reader, customScalarAdapters)
                2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        // If name or value is missing, !! throws. A missing params key simply stays null.
        return MobileConfigQuery.SpaSsoLink(name = name!!, params = params, value = value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileConfigQuery.SpaSsoLink) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("params")
        // A null list is written as JSON null; otherwise each element is written as a string.
        ListAdapter(StringAdapter).nullable().toJson(writer, customScalarAdapters, value.params)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Index 0 is name, index 1 is params and index 2 is value, matching the when branches.
     */
    val RESPONSE_NAMES = listOf<String>("name", "params", "value")
}
