/*
 * Parses a JSON array into TradingInstrumentEntity objects with Gson; the TypeToken keeps the
 * generic element type.
 */
package app.json2

import app.model.TradingInstrumentEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonListParser {
    fun parseList(json: String): List<TradingInstrumentEntity> {
        return Gson().fromJson(json, object : TypeToken<List<TradingInstrumentEntity>>() {}.type)
    }
}
