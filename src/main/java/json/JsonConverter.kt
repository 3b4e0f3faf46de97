package json

import com.google.gson.Gson

/** Gson reading and writing, class first, as the markets and trade detail middlewares call it. */
class JsonConverter(private val gson: Gson = Gson()) {
    fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
