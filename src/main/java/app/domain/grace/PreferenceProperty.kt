/*
 * String property delegate backed by SharedPreferences, with the key chosen per property by
 * keyProvider; a missing key yields defaultValue, and a null result becomes empty.
 */
package app.domain.grace

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PreferenceProperty(
    val preferences: SharedPreferences, val defaultValue: String,
    val keyProvider: (KProperty<*>) -> String
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String
    = preferences.getString(keyProvider(property), defaultValue).orEmpty()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // apply writes asynchronously; a null value removes the key.
        return preferences.edit().putString(keyProvider(property), value).apply()
    }
}
