package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery.Node
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

object ArticleAdapter: Adapter<Node> {
    /**
     * There are 14 names, and each index equals its when branch. For example, "date" is 3 and
     * "imageXl" is 13. New names must be appended together with a matching branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "country", "currencyPair", "date", "topic", "sourceUrl", "author", "title", "text", "imageXs", "imageS", "imageM", "imageL", "imageXl")

    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): Node {
        var id: String? = null
        var country: String? = null
        var currencyPair: String? = null
        // date is read with AnyAdapter, so it holds whatever untyped value that adapter produces.
        var date: Any? = null
        var topic: String? = null
        var sourceUrl: String? = null
        var author: String? = null
        var title: String? = null
        var text: String? = null
        var imageXs: String? = null
        var imageS: String? = null
        var imageM: String? = null
        var imageL: String? = null
        var imageXl: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id is the only field read with the non-null StringAdapter; the other string
                // fields accept null.
                0 -> id = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> country = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> currencyPair = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter is not the nullable variant, unlike the string fields around it.
                3 -> date = CommonAdapters.AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> topic = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> sourceUrl = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> author = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> title = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> text = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> imageXs = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> imageS = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> imageM = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> imageL = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> imageXl = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only id and date are required; each throws NullPointerException when its key is missing.
        // All other fields default to null.
        return Node(
            id = id!!,
            country = country,
            currencyPair = currencyPair,
            date = date!!,
            topic = topic,
            sourceUrl = sourceUrl,
            author = author,
            title = title,
            text = text,
            imageXs = imageXs,
            imageS = imageS,
            imageM = imageM,
            imageL = imageL,
            imageXl = imageXl
        )
    }

    /**
     * Writes all 14 keys in the same order as RESPONSE_NAMES, including the null ones.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: Node) {
        writer.name("id")
        CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("country")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("currencyPair")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyPair)

        writer.name("date")
        // date is written back through AnyAdapter, the same adapter fromJson reads it with.
        CommonAdapters.AnyAdapter.toJson(writer, customScalarAdapters, value.date)

        writer.name("topic")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.topic)

        writer.name("sourceUrl")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)

        writer.name("author")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)

        writer.name("title")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("text")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("imageXs")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageXs)

        writer.name("imageS")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageS)

        writer.name("imageM")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageM)

        writer.name("imageL")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageL)

        writer.name("imageXl")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageXl)

    }
}
