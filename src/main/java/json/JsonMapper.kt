package json

import com.google.gson.Gson

/** Reads and writes the trading socket's JSON frames (Gson). */
class JsonMapper(private val gson: Gson = Gson()) {
    fun <T> read(type: Class<T>, json: String): T = gson.fromJson(json, type)

    fun write(value: Any): String = gson.toJson(value)
}
