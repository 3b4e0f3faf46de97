package app.json

/** The upcoming-events middleware imports the converter from here. */
typealias JsonConverter = json.JsonConverter

/** The value as JSON (Gson). */
fun Any.toJson(): String = JsonConverter().toJson(this)
