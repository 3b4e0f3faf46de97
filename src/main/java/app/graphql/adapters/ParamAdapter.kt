package app.graphql.adapters

import app.graphql.MobileConfigQuery
import e4.Adapter
import e4.CustomScalarAdapters
import e4.ListAdapter
import e4.StringAdapter
import e4.nullable
import i4.JsonReader
import i4.JsonWriter

object ParamAdapter : Adapter<MobileConfigQuery.SpaSsoLink> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileConfigQuery.SpaSsoLink {
        var name: kotlin.String? = null
        var params: kotlin.collections.List<kotlin.String>? = null
        var value: kotlin.String? = null

        reader@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> params = ListAdapter(StringAdapter).nullable().fromJson(reader, customScalarAdapters)
                2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        return MobileConfigQuery.SpaSsoLink(name = name!!, params = params, value = value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileConfigQuery.SpaSsoLink) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("params")
        ListAdapter(StringAdapter).nullable().toJson(writer, customScalarAdapters, value.params)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES = listOf<String>("name", "params", "value")
}
