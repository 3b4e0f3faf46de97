/*
 * Parses a JSON object of string values into a HashMap with Gson.
 */
package app.json2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonMapParser {
    fun parseMap(value: String): HashMap<String, String> {
        return Gson().fromJson(value, object : TypeToken<HashMap<String, String>>() {}.type)
    }
}
