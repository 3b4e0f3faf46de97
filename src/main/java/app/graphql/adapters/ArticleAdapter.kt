/*
 * Converts one news-connection node between its JSON form and the Node model, covering the
 * fourteen fields listed in RESPONSE_NAMES. fromJson stores each value in a local slot chosen by
 * that name's index in the list, then builds the Node once the reader stops returning listed
 * names. toJson writes the same fourteen keys back in list order. id and date are the only fields
 * the Node cannot hold as null, so the read enforces their presence, while every other field
 * passes through as a nullable string.
 */
package app.graphql.adapters

import app.graphql.MarketsNewsConnectionQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArticleAdapter: Adapter<Node> {
    /**
     * The index order here is the contract for the when branches in fromJson: position 0 feeds id,
     * 3 feeds date and 13 feeds imageXl. Inserting or reordering a name without renumbering the
     * branches would send values into the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "country", "currencyPair", "date", "topic", "sourceUrl", "author", "title", "text", "imageXs", "imageS", "imageM", "imageL", "imageXl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
        var id: String? = null
        var country: String? = null
        var currencyPair: String? = null
        // date is read with AnyAdapter, so it keeps whatever JSON shape arrives (string, number or
        // map) instead of being turned into a typed value.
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

        // Each pass consumes one field, and keys absent from the response leave their slot null.
        // The loop stops once selectName gives back an index outside 0..13.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> currencyPair = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> date = AnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> topic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> imageXs = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> imageS = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> imageM = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> imageL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> imageXl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! on id and date throws NullPointerException when either key never appeared in the
        // object; every other field may stay null.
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
     * Keys are written in the same order as RESPONSE_NAMES, with nullable ones included as
     * explicit JSON null, so reading this output back through fromJson fills every slot.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("country")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("currencyPair")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyPair)

        writer.name("date")
        // AnyAdapter writes date back in whatever structure fromJson stored.
        AnyAdapter.toJson(writer, customScalarAdapters, value.date)

        writer.name("topic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.topic)

        writer.name("sourceUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)

        writer.name("author")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("imageXs")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageXs)

        writer.name("imageS")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageS)

        writer.name("imageM")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageM)

        writer.name("imageL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageL)

        writer.name("imageXl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageXl)

    }
}
