package app.json

import app.json.model.JsonValue
import app.json.writer.JsonLiteral
import app.json.writer.JsonWriter

/**
 * Every call passes through to the delegate unchanged; writeValue also keeps the value by name.
 */
class DeferredNameWriter(private val delegate: JsonWriter) : JsonWriter {
    /**
     * Values are keyed by name. A repeated name overwrites the earlier value but keeps its first
     * insertion position. A null name is a valid key.
     */
    private val pendingValues: MutableMap<String?, JsonValue> = LinkedHashMap()

    // Keeps the value under the delegate's current name and writes it through.
    override fun writeValue(value: JsonValue): JsonWriter {
        pendingValues[delegate.currentName()] = value
        delegate.writeValue(value)
        // The delegate is flushed, so its pending output goes out at each value.
        delegate.flush()
        return this
    }

    override fun writeRaw(s: String?): JsonWriter {
        delegate.writeRaw(s)
        return this
    }

    override fun writeBoolean(b: Boolean): JsonWriter {
        delegate.writeBoolean(b)
        return this
    }

    override fun writeDouble(v: Double): JsonWriter {
        delegate.writeDouble(v)
        return this
    }

    override fun writeString(value: String): JsonWriter {
        delegate.writeString(value)
        return this
    }

    override fun writeLiteral(value: JsonLiteral): JsonWriter {
        delegate.writeLiteral(value)
        return this
    }

    override fun close() {
        delegate.close()
    }

    override fun currentName(): String? {
        return delegate.currentName()
    }

    override fun beginArray(): JsonWriter {
        delegate.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        delegate.endArray()
        return this
    }

    override fun beginObject(): JsonWriter {
        delegate.beginObject()
        return this
    }

    override fun endObject(): JsonWriter {
        delegate.endObject()
        return this
    }

    override fun writeLong(v: Long): JsonWriter {
        delegate.writeLong(v)
        return this
    }

    override fun writeInt(v: Int): JsonWriter {
        delegate.writeInt(v)
        return this
    }

    override fun flush(): JsonWriter {
        delegate.flush()
        return this
    }
}
