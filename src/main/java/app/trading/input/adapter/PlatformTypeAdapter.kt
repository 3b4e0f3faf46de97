/*
 * Converts PlatformType to and from its GraphQL string by matching rawValue.
 */
package app.trading.input.adapter

import app.trading.input.PlatformType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Enum adapter written from its caller (SignUpInputAdapter: sessionType). */
object PlatformTypeAdapter : Adapter<PlatformType> {
    /**
     * An unrecognised string maps to UNKNOWN__ instead of failing; a JSON null makes the !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformType =
        reader.nextString()!!.let { raw -> PlatformType.values().firstOrNull { it.rawValue == raw } ?: PlatformType.UNKNOWN__ }

    /**
     * Writes rawValue as is, so UNKNOWN__ goes out as the literal string UNKNOWN__.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformType) {
        writer.value(value.rawValue)
    }
}
